package functions;

/**
 * A block of two arguments; a suspending block takes its receiver and its continuation.
 */
public interface Function2 {
    Object invoke(Object first, Object second);
}
