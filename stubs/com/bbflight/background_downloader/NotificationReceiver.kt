// Stand-in for the download plug-in's notification action receiver: pause, cancel and resume of a task.
package com.bbflight.background_downloader

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.background.constraints.ResumeData
import app.background.constraints.attemptResumeTask
import app.background.constraints.handleNotificationAction
import app.db.util.loadTaskMap
import downloader.DownloadTask
import downloader.DownloaderStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class NotificationReceiver : BroadcastReceiver() {
    companion object {
        const val actionPrefix = "com.bbflight.background_downloader."
        const val keyTaskId = actionPrefix + "taskId"
        const val keyNotificationConfig = actionPrefix + "notificationConfig"
    }

    // The action runs off the main thread; the app's handler finishes the broadcast.
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        val taskId = extras.getString(keyTaskId) ?: return
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            handleNotificationAction(this@NotificationReceiver, context, intent, extras, taskId, pendingResult)
        }
    }

    suspend fun handleAction(context: Context, intent: Intent, bundle: Bundle, taskId: String) {
        when (intent.action?.removePrefix(actionPrefix)) {
            "pause" -> DownloaderStore.paused.add(taskId)
            "cancelActive", "cancelInactive" -> cancel(context, taskId)
            "resume" -> DownloaderStore.resumeData[taskId]?.let {
                val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                attemptResumeTask(context, launch, this, taskId, it, bundle.getString(keyNotificationConfig) ?: "")
            } ?: cancel(context, taskId)
        }
    }

    // Puts the task back in the task map and the queue; no notification is shown here, so its config goes unused.
    suspend fun attemptResume(context: Context, taskId: String, resumeData: ResumeData, notificationConfigJson: String?) {
        updateTaskMap(context) { it[taskId] = resumeData.task }
        DownloaderStore.enqueued.add(resumeData.task)
    }

    private fun cancel(context: Context, taskId: String) {
        updateTaskMap(context) { it.remove(taskId) }
        context.getSystemService(NotificationManager::class.java)!!.cancel(taskId.hashCode())
    }

    private fun updateTaskMap(context: Context, change: (MutableMap<String, DownloadTask>) -> Unit) {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val lock = DownloaderStore.lock.writeLock()
        lock.lock()
        try {
            val map = loadTaskMap(prefs).toMutableMap().also(change)
            val json = Json.encodeToString(MapSerializer(String.serializer(), DownloadTask.serializer()), map)
            prefs.edit().putString("com.bbflight.background_downloader.taskMap.v2", json).apply()
        } finally {
            lock.unlock()
        }
    }
}
