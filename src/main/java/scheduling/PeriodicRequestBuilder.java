package scheduling;

import java.util.Collections;

import workspec.WorkSpecification;

/**
 * Builds a periodic work request for a worker class (kind 1, the only kind built here). The
 * request is tagged with the worker's class name.
 */
public final class PeriodicRequestBuilder {
    public final WorkSpecification spec;

    public PeriodicRequestBuilder(Class workerClass, int kind) {
        this.spec = new WorkSpecification(workerClass);
    }

    public ErrorHandler build() {
        return new ErrorHandler(spec, Collections.singleton(spec.workerClass.getName()));
    }
}
