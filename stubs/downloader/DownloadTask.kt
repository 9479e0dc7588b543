// Stand-in for the download plug-in's task: the URL, headers and options a download starts from.
package downloader

import kotlinx.serialization.Serializable

@Serializable
data class DownloadTask(
    val taskId: String = "",
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val meta: TaskMeta? = null,
)

// resolveUrl: handle of the callback run as the task starts.
@Serializable
data class TaskMeta(val resolveUrl: Long? = null, val extras: TaskExtras? = null)

// Authentication: resolveUrl is the handle of the callback that refreshes tokens expiring at expiresAt (epoch ms).
@Serializable
data class TaskExtras(
    val expiresAt: Long? = null,
    val resolveUrl: Long? = null,
    val urlParams: Map<String, String> = emptyMap(),
    val headerParams: Map<String, String> = emptyMap(),
    val accessToken: String? = null,
    val refreshToken: String? = null,
) {
    // Copies the params with {accessToken} and {refreshToken} in their values replaced by the tokens.
    fun queryFor(params: Map<String, String>): Map<String, String> = params.mapValues { (_, v) ->
        v.replace("{accessToken}", accessToken ?: "").replace("{refreshToken}", refreshToken ?: "")
    }
}
