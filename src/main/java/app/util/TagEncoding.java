package app.util;

/**
 * How a field's integers are encoded; NumberEncoding holds the values.
 */
public interface TagEncoding {
    TagEncoding DEFAULT = NumberEncoding.DEFAULT;
}
