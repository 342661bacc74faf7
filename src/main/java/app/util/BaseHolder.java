/*
 * Declares an empty abstract base type that adds no fields or behavior.
 */
package app.util;

public abstract class BaseHolder {
}
