package scheduling;

import java.util.Set;

import workspec.WorkSpecification;

/**
 * A built work request: its specification and tags.
 */
public final class ErrorHandler {
    public final WorkSpecification spec;
    public final Set<String> tags;

    public ErrorHandler(WorkSpecification spec, Set<String> tags) {
        this.spec = spec;
        this.tags = tags;
    }
}
