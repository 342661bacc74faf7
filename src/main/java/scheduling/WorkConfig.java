package scheduling;

/**
 * The work configuration.
 */
public final class WorkConfig {
    public final WorkTracer tracer = new WorkTracer();
}
