/*
 * Exercises the background-work helpers under Robolectric. It checks that WorkerCoroutine runs a
 * worker's doWork, that a constraint controller's state flow is waited on until a not-met state
 * appears, and that such a state ends running work with WorkerStoppedException while other
 * failures pass through unchanged. It also drives the notification broadcast receiver end to end:
 * cancel and resume actions must update the stored task map, start the app, enqueue the resumed
 * task, and finish each broadcast even when the handler throws.
 */
package app.background.constraints

import android.content.BroadcastReceiver
import android.content.BroadcastReceiver.PendingResult
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper.getMainLooper
import androidx.core.util.Consumer
import org.robolectric.RuntimeEnvironment.getApplication
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import app.db.util.loadTaskMap
import app.worker.WorkerCoroutine
import com.bbflight.background_downloader.NotificationReceiver
import downloader.DownloadTask
import downloader.DownloaderStore
import java.io.IOException
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
	/**
	 * A bare Result subclass; assertSame checks its identity, so it has to come back as the very
	 * same object.
	 */
	private val ok = object : Result() {}

	/**
	 * Wraps a suspend lambda as a CoroutineWorker, so each test can have doWork return, suspend
	 * forever or throw.
	 */
	private fun worker(work: suspend () -> Result) = object : CoroutineWorker() {
		override suspend fun doWork() = work()
	}

	@Test
	fun workerCoroutineRunsDoWorkExceptVariantZero() = runBlocking {
		// Variant 1 runs doWork and hands back the worker's own result object.
		assertSame(ok, withContext(Dispatchers.Default, WorkerCoroutine(worker { ok }, 1)))
		// Variant 0 fails with IllegalStateException instead of running doWork. The nested
		// runBlocking lets the throw reach assertThrows.
		val e = assertThrows(IllegalStateException::class.java) { runBlocking { WorkerCoroutine(worker { ok }, 0)(this) } }
		assertEquals("Not implemented", e.message)
	}

	@Test
	fun awaitConstraintsSkipsMetStates() = runBlocking {
		val controller = ConstraintController()
		// Started before the change, so the call is already collecting while the flow still holds
		// the initial ConstraintsMet.
		val reason = async { ConstraintTracking.awaitConstraints(ConstraintTracker(), controller) }
		// Lets the async call subscribe first. The met state is skipped, and 5 is the first
		// not-met reason it returns.
		yield()
		controller.states.value = ConstraintsNotMet(5)
		assertEquals(5, reason.await())
	}

	@Test
	fun runDelegatedWorkResultStopAndFailure() = runBlocking {
		// With constraints met the whole time, the worker's result passes straight through.
		assertSame(ok, runDelegatedWork(worker { ok }, ConstraintTracker(), ConstraintController()))
		val controller = ConstraintController()
		// This launch is only queued here. It runs once the thread is free, while the worker below
		// is suspended, and switches the state to not met with reason 7.
		launch { controller.states.value = ConstraintsNotMet(7) }
		val stopped = assertThrows(WorkerStoppedException::class.java) {
			// This worker never finishes by itself, so only the not-met state can end it.
			runBlocking { runDelegatedWork(worker { awaitCancellation() }, ConstraintTracker(), controller) }
		}
		// The exception carries the reason from ConstraintsNotMet(7).
		assertEquals(7, stopped.reason)
		val failed = assertThrows(IOException::class.java) {
			// An exception from doWork is rethrown as it is, not wrapped in
			// WorkerStoppedException.
			runBlocking { runDelegatedWork(worker { throw IOException("disk") }, ConstraintTracker(), ConstraintController()) }
		}
		assertEquals("disk", failed.message)
	}

	@Test
	fun notificationBroadcastsCancelAndResumeThenFinish() {
		val app = getApplication()
		// Seeds the preferences file that loadTaskMap reads at the end of the test.
		val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
		val key = "com.bbflight.background_downloader.taskMap.v2"
		// Stores task t so cancelActive has an entry to remove; after both broadcasts only r is
		// expected in the map.
		prefs.edit().putString(key, """{"t":{"url":"u"}}""").commit()
		val task = DownloadTask("r", "http://h/f")
		// Resume data for r lets the resume action enqueue exactly this task.
		DownloaderStore.resumeData["r"] = ResumeData(task)
		val prefix = NotificationReceiver.actionPrefix
		val filter = IntentFilter(prefix + "cancelActive").apply { addAction(prefix + "resume") }
		// Registered as not exported, so each intent also calls setPackage to reach it.
		app.registerReceiver(NotificationReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
		// Called once the receiver has finished its broadcast.
		var finished = 0
		// The final receiver of each ordered broadcast. It runs only after NotificationReceiver
		// finishes its PendingResult, so a count of 2 shows both broadcasts were finished.
		val last = object : BroadcastReceiver() { override fun onReceive(c: Context, i: Intent) { finished++ } }
		for ((action, id) in listOf("cancelActive" to "t", "resume" to "r")) {
			val intent = Intent(prefix + action).setPackage(app.packageName).putExtra(NotificationReceiver.keyTaskId, id)
			app.sendOrderedBroadcast(intent, null, last, null, 0, null, null)
			// Robolectric sets the receiver's PendingResult as it sends, so each is delivered before the next goes.
			shadowOf(getMainLooper()).idle()
		}
		// Finishing can happen later than the idle above, so the main looper is polled for up to
		// ten seconds until both final receivers have run.
		val end = System.currentTimeMillis() + 10_000
		while (finished < 2 && System.currentTimeMillis() < end) {
			shadowOf(getMainLooper()).idle()
			Thread.sleep(20)
		}
		assertEquals(2, finished)
		// cancelActive removed t and resume stored r with its task.
		assertEquals(mapOf("r" to task), loadTaskMap(prefs))
		// The resume action starts the app itself: ACTION_MAIN with the app's own package.
		val launch = shadowOf(app).nextStartedActivity
		assertEquals(listOf(Intent.ACTION_MAIN, app.packageName), listOf(launch.action, launch.`package`))
		assertEquals(task, DownloaderStore.enqueued.last())
		// A handler that throws still finishes.
		prefs.edit().putString(key, "{bad").commit()
		// A PendingResult built directly, so its shadow can be checked for finish without sending
		// a broadcast.
		val result = PendingResult(0, null, null, 1, false, false, null, 0, 0)
		// The task map JSON can't be parsed, so the handler fails and the failure reaches
		// runCatching.
		assertTrue(runCatching { runBlocking { handleNotificationAction(NotificationReceiver(), app, Intent(prefix + "cancelActive"), Bundle(), "t", result) } }.isFailure)
		// The future is done, which means finish ran despite the failure.
		assertTrue(Shadow.extract<ShadowBroadcastPendingResult>(result).future.isDone)
	}

	@Test
	fun attemptResumeTaskStartsThenResumesAndLogsFailures() = runBlocking {
		val app = getApplication()
		val task = DownloadTask("r", "http://h/f")
		val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		// Starts the given intent, then enqueues the resumed task.
		attemptResumeTask(app, intent, NotificationReceiver(), "r", ResumeData(task), "{}")
		assertSame(intent, shadowOf(app).nextStartedActivity)
		assertEquals(task, DownloaderStore.enqueued.last())
		// From here Robolectric requires a started activity to resolve. Nothing matches this
		// ACTION_VIEW intent, so for r2 the failure is logged, not thrown.
		shadowOf(app).checkActivities(true)
		attemptResumeTask(app, intent, NotificationReceiver(), "r2", ResumeData(task), "{}")
		assertTrue(ShadowLog.getLogsForTag("BackgroundDownloader").any { "r2, could not find activity" in it.msg })
	}

	@Test
	fun collectorPassesValuesInOrder() = runBlocking {
		val seen = mutableListOf<Int>()
		// Each emitted value goes to the Consumer in emission order.
		flowOf(1, 2, 3).collect(ConstraintFlowCollector(Consumer { seen += it }))
		assertEquals(listOf(1, 2, 3), seen)
	}
}
