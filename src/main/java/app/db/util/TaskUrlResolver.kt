/*
 * Prepares a download task just before use. If its URL is close to expiry and a resolveUrl extra
 * exists, a DownloadCoroutine on the IO dispatcher may replace it. Extra query parameters and
 * headers are then merged into a copy. If the task's meta has resolveUrl, a second
 * DownloadCoroutine receives the shared Ref holder and may return a further task. loadTaskMap
 * decodes the stored task map under the DownloaderStore read lock.
 */
package app.db.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import downloader.DownloadCoroutine
import downloader.DownloadTask
import downloader.DownloaderStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

suspend fun resolveTaskUrl(context: Context, task: DownloadTask): DownloadTask {
    // holds the current task; the second DownloadCoroutine receives this holder itself
    val taskRef = Ref.ObjectRef<DownloadTask>()
    val extras = task.meta?.extras
    if (extras != null) {
        val expiresAt = extras.expiresAt
        // less than 10 seconds left before expiry
        if (expiresAt != null &&
            System.currentTimeMillis() + 10_000L > expiresAt &&
            extras.resolveUrl != null
        ) {
            // A null result from the refresh leaves the original task in use.
            taskRef.element = withContext(
                Dispatchers.IO,
                DownloadCoroutine(context, task, null, 14),
            ) as DownloadTask?
        }

        val finalTask = taskRef.element ?: task
        taskRef.element = finalTask
        // If the chosen task has no extras, it is returned as is, skipping query and header
        // merging and the second resolution step.
        val finalExtras = finalTask.meta?.extras ?: return finalTask

        val params = finalExtras.queryFor(finalExtras.urlParams)
        var uri = Uri.parse(finalTask.url)
        if (params.isNotEmpty()) {
            // Only the first value of each name survives, so a=1&a=2 becomes a=1.
            val current = uri.queryParameterNames.associateWith(uri::getQueryParameter)
            // added parameters replace existing ones with the same name
            val merged = current + params
            uri = uri.buildUpon().apply {
                clearQuery()
                merged.forEach { (k, v) -> appendQueryParameter(k, v) }
            }.build()
        }
        val headers = LinkedHashMap(finalTask.headers)
        headers.putAll(finalExtras.queryFor(finalExtras.headerParams))
        taskRef.element = finalTask.copy(url = uri.toString(), headers = headers)
    }

    val authTask = taskRef.element ?: task
    taskRef.element = authTask
    if (task.meta?.resolveUrl == null) {
        return authTask
    }
    // If this call yields null, whatever the coroutine left in taskRef is returned.
    val changedTask = withContext(
        Dispatchers.IO,
        DownloadCoroutine(context, taskRef, null, 15),
    ) as DownloadTask?
    return changedTask ?: taskRef.element
}

fun loadTaskMap(prefs: SharedPreferences): Map<String, DownloadTask> {
    val lock = DownloaderStore.lock.readLock()
    lock.lock()
    try {
        // A missing entry decodes as an empty map.
        val data = prefs.getString("com.bbflight.background_downloader.taskMap.v2", "{}") ?: "{}"
        return Json.decodeFromString(MapSerializer(String.serializer(), DownloadTask.serializer()), data)
    } finally {
        lock.unlock()
    }
}
