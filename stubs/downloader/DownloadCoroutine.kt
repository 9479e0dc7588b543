// Stand-in for the download plug-in's callback coroutines: 14 runs the auth-refresh callback, 15 the task-start callback.
package downloader

import android.content.Context
import android.util.Log
import common.Checks
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class DownloadCoroutine(
    context: Context,
    private val arg: Any,
    unused: Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    // Gives the task the callback returns; null when there is no callback, it returns null or it fails.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope): Any? {
        val (task, handle) = when (variant) {
            14 -> (arg as DownloadTask).let { it to it.meta?.extras?.resolveUrl }
            // 15 gets the caller's holder and reads the task current at the call.
            15 -> (arg as Ref.ObjectRef<DownloadTask>).element.let { it to it.meta?.resolveUrl }
            else -> Checks.fail("Not implemented")
        }
        val callback = DownloaderStore.callbacks[handle] ?: return null
        return try {
            callback(Json.encodeToString(DownloadTask.serializer(), task))
                ?.let { Json.decodeFromString(DownloadTask.serializer(), it) }
        } catch (e: Exception) {
            Log.e("BackgroundDownloader", "Callback for task ${task.taskId} failed: ${e.message}", e)
            null
        }
    }
}
