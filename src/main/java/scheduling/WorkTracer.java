package scheduling;

/**
 * The tracer of the work configuration. Operations here are not traced.
 */
public final class WorkTracer {
}
