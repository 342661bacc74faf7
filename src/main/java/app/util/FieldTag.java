package app.util;

/**
 * The protobuf field property of an encoded field: the key under which SharedHelpers.withProperty
 * files a FieldTagInstance.
 */
public interface FieldTag {
}
