package androidx.work;

/**
 * Stand-in for WorkManager's WorkerParameters. The one worker here reads none of them.
 */
public final class WorkerParameters {
}
