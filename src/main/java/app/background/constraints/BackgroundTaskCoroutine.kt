/*
 * Runs a delegated worker's future while a child coroutine watches constraints, cancelling that
 * future once constraints stop being met and rethrowing the cancellation as WorkerStoppedException
 * carrying the recorded reason. Two notification helpers follow: one always finishes the
 * broadcast's pending result, the other launches an activity, waits, then attempts a resume,
 * logging launch failures instead of throwing.
 */
package app.background.constraints

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Logger
import com.bbflight.background_downloader.NotificationReceiver
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

internal suspend fun runDelegatedWork(
	worker: ListenableWorker,
	tracker: ConstraintTracker,
	controller: ConstraintController,
): ListenableWorker.Result =
	coroutineScope {
		// -256 means the worker has not been stopped by a constraint
		val stopReason = AtomicInteger(-256)
		val future = worker.startWork()
		// Launched after startWork so there is a future to cancel; the reason is stored before
		// cancelling, so the catch below always sees it.
		val constraintJob =
			launch {
				stopReason.set(ConstraintTracking.awaitConstraints(tracker, controller))
				future.cancel(true)
			}
		try {
			future.await()
		}
		catch (cancellation: CancellationException) {
			Logger.get().error(
				ConstraintTracking.logTag,
				"Delegated worker ${worker.javaClass} was cancelled",
				cancellation,
			)
			// A cancellation with no recorded reason, still -256, such as the outer scope being
			// cancelled, is rethrown unchanged.
			if ((stopReason.get() != -256) and future.isCancelled) {
				throw WorkerStoppedException(stopReason.get())
			}
			else {
				throw cancellation
			}
		}
		catch (throwable: Throwable) {
			Logger.get().error(
				ConstraintTracking.logTag,
				"Delegated worker ${worker.javaClass} threw exception in startWork.",
				throwable,
			)
			throw throwable
		}
		finally {
			// coroutineScope waits for its children, so without this the call would stay suspended
			// after the worker finishes until constraints fail.
			constraintJob.cancel()
		}
	}

internal suspend fun handleNotificationAction(
	notificationReceiver: NotificationReceiver,
	context: Context,
	intent: Intent,
	extras: Bundle,
	taskId: String,
	pendingResult: BroadcastReceiver.PendingResult,
) {
	try {
		notificationReceiver.handleAction(context, intent, extras, taskId)
	}
	finally {
		// Runs even when handleAction throws, so the pending broadcast is always released.
		pendingResult.finish()
	}
}

internal suspend fun attemptResumeTask(
	context: Context,
	intent: Intent,
	notificationReceiver: NotificationReceiver,
	taskString: String,
	resumeData: ResumeData,
	notificationConfigJson: String,
) {
	try {
		context.startActivity(intent)

		// Waits 3000 ms after launching the activity before attempting the resume.
		delay(3000)
		notificationReceiver.attemptResume(context, taskString, resumeData, notificationConfigJson)
	}
	catch (e: ActivityNotFoundException) {
		Log.e(
			"BackgroundDownloader",
			"When resuming taskId $taskString, could not find activity to launch for package ${context.packageName}",
			e,
		)
	}
	catch (e: SecurityException) {
		Log.e(
			"BackgroundDownloader",
			"When resuming taskId $taskString, SecurityException starting activity: ${e.message}",
			e,
		)
	}
	catch (e: Exception) {
		Log.e("BackgroundDownloader", "Exception resuming taskId $taskString: ${e.message}", e)
	}
}
