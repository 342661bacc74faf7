package roomlock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.plugin.PluginHandler;

/**
 * Locks a database path: threadLock within the process (one per path), fileLock (the ".lck" file,
 * when asked for) across processes.
 */
public final class ProcessLock {
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final PluginHandler fileLock;

    public ProcessLock(String path, boolean useFileLock) {
        synchronized (THREAD_LOCKS) {
            this.threadLock = THREAD_LOCKS.computeIfAbsent(path, key -> new ReentrantLock());
        }
        this.fileLock = useFileLock ? new PluginHandler(path) : null;
    }
}
