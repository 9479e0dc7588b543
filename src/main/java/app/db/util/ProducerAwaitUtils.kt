/*
 * Suspends a producer until its channel closes, then runs a cleanup callback, whether the wait
 * ends by closing or by cancellation.
 */
package app.db.util

import common.Checks
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // Identity check: only inside the producer's own coroutine is the context Job the scope
    // itself.
    if (currentCoroutineContext()[Job] !== this) {
        return Checks.fail("awaitClose() can only be invoked from the producer context")
    }

    try {
        // suspends until the channel is closed
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}
