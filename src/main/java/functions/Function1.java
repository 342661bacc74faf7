/*
 * A block of one argument; completion handlers take the failure's cause, or null.
 */
package functions;

public interface Function1 {
    Object invoke(Object argument);
}
