package inject;

/** Marks a factory of objects. */
public interface ObjectFactory {
}
