package workspec;

import scheduling.WorkConstraints;

/**
 * What a periodic work request runs and when. A period starts at enqueueing and again at each
 * run; the first run may start as soon as the flex window opens (interval less flex after
 * enqueueing), each later one a whole interval after the last.
 */
public final class WorkSpecification {
    public final Class workerClass;
    public long intervalDuration;
    public long flexDuration;
    public WorkConstraints constraints;
    public long periodStart;
    public int periodCount;

    public WorkSpecification(Class workerClass) {
        this.workerClass = workerClass;
    }

    public long nextRunTime() {
        return periodStart + (periodCount == 0 ? intervalDuration - flexDuration : intervalDuration);
    }
}
