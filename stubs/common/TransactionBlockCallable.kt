// Stand-in for the database library's suspending transaction body: runs the action on the database thread, marked as in a transaction, one at a time.
package common

import database.TransactionAction
import downloader.RoomDatabase
import downloader.TransactionElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TransactionBlockCallable(
    private val db: RoomDatabase,
    private val action: TransactionAction,
    unused: Any?,
    private val inTransaction: Boolean,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = db.transactionLock.withLock {
        db.transactionHolder.set(this)
        try {
            withContext(TransactionElement()) { db.transaction(inTransaction, db.isReadOnly()) { action.run(it) } }
        } finally {
            db.transactionHolder.remove()
        }
    }
}
