package app.worker

import androidx.work.CoroutineWorker
import common.Checks
import kotlinx.coroutines.CoroutineScope

// Variant 0 has no implementation and always fails; any other variant runs the worker's doWork().
class WorkerCoroutine(
    val worker: CoroutineWorker,
    val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope argument is unused; the result is whatever doWork() returns.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? {
        if (variant == 0) {
            return Checks.fail("Not implemented")
        }
        return worker.doWork()
    }
}
