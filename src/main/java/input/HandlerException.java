/*
 * An unchecked exception with no message or cause of its own.
 */
package input;

public class HandlerException extends RuntimeException {
}
