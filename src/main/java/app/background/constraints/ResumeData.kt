package app.background.constraints

import downloader.DownloadTask

/**
 * What a paused download needs to be resumed: the task to enqueue again.
 */
data class ResumeData(val task: DownloadTask)
