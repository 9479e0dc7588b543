// Stand-in for the download plug-in's shared state: the task map lock, the Dart callbacks and the queue.
package downloader

import app.background.constraints.ResumeData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock

object DownloaderStore {
    // Guards the task map kept in SharedPreferences.
    val lock = ReentrantReadWriteLock()

    // The Dart callbacks by handle: task JSON in, changed task JSON (or null) out.
    val callbacks = ConcurrentHashMap<Long, suspend (String) -> String?>()

    val paused: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val resumeData = ConcurrentHashMap<String, ResumeData>()

    // Tasks handed to the download queue, in order.
    val enqueued = CopyOnWriteArrayList<DownloadTask>()
}
