/*
 * Decides how Room database work runs relative to transactions. Blocking calls go through
 * runBlockingCompat. Suspending calls switch to the database's coroutine context, except when an
 * open transaction is write-locked and read-only; then they run in place. getCoroutineScope
 * supplies that context and refuses it when the caller already carries a TransactionElement inside
 * an open transaction.
 */
package app.db.util

import common.BlockingTransactionCallable
import common.Checks
import common.TransactionBlockCallable
import common.TransactionCallable
import downloader.RoomDatabase
import database.TransactionAction
import downloader.TransactionElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

public suspend fun RoomDatabase.getCoroutineScope(): CoroutineContext {
    if (isOpenInTransaction()) {
        // With no TransactionElement in the caller's context, the database scope is handed out
        // just as it is outside a transaction.
        if (coroutineContext[TransactionElement] == null) {
            return coroutineScope.coroutineContext
        }
        return Checks.failInTransaction()
    }
    return coroutineScope.coroutineContext
}

public fun RoomDatabase.runInTransaction(
    inTransaction: Boolean,
    readOnly: Boolean,
    block: (Any?) -> Any?,
): Any? {
    checkAccess()
    // A blocking call is turned away while an open, writable transaction has a holder set.
    if (isOpenInTransaction() && !isReadOnly() && transactionHolder.get() != null) {
        return Checks.fail("Cannot access database on a different coroutine context inherited from a suspending transaction.")
    }
    return runBlockingCompat(
        BlockingTransactionCallable(this, block, null, inTransaction, readOnly)
    )
}

suspend fun RoomDatabase.runInTransactionWithRetry(inTransaction: Boolean, callable: TransactionAction): Any? {
    // In this case the callable goes through runInTransactionWithRetryBlock rather than switching
    // context.
    if (isOpenInTransaction() && isWriteLocked() && isReadOnly()) {
        val inPlace = TransactionCallable(this, callable, null, inTransaction)
        return runInTransactionWithRetryBlock(inTransaction, inPlace)
    }
    val context: CoroutineContext = getCoroutineScope()
    val c = TransactionBlockCallable(this, callable, null, inTransaction)

    return withContext(context, c)
}
