package app.util;

/**
 * The protobuf field property of an encoded field: the key under which b_2.u files a FieldTagInstance.
 */
public interface FieldTag {
}
