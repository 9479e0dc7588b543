// Stand-in for WorkManager's coroutine worker: startWork runs doWork on the default dispatcher as a future.
package androidx.work

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.future

abstract class CoroutineWorker : ListenableWorker() {
    abstract suspend fun doWork(): Result

    // Cancelling the future cancels doWork.
    override fun startWork(): ListenableFuture<Result> = CoroutineScope(Dispatchers.Default).future { doWork() }
}
