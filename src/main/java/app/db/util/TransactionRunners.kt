package app.db.util

import common.TransactionCallable
import downloader.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * runBlocking that also works on an interrupted thread: the interrupt flag is set aside for the
 * call and restored afterwards.
 */
fun <T> runBlockingCompat(block: suspend CoroutineScope.() -> T): T {
    val interrupted = Thread.interrupted()
    try {
        return runBlocking(block = block)
    } finally {
        if (interrupted) Thread.currentThread().interrupt()
    }
}

/**
 * Runs the transaction in place, on the calling thread that already holds the connection; one
 * attempt.
 */
suspend fun RoomDatabase.runInTransactionWithRetryBlock(inTransaction: Boolean, c: TransactionCallable): Any? =
    coroutineScope { c(this) }
