/*
 * The single TagEncoding value, which TagEncoding.DEFAULT refers to.
 */
package app.util;

public enum NumberEncoding implements TagEncoding {
    DEFAULT
}
