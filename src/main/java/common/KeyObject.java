package common;

/** A key; a key with an id requirement must be stored under that id. */
public interface KeyObject {
    Integer getIdRequirement();
}
