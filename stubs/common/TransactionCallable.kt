// Stand-in for the database library's in-place transaction body: runs the action in a transaction on the calling thread.
package common

import database.TransactionAction
import downloader.RoomDatabase
import kotlinx.coroutines.CoroutineScope

class TransactionCallable(
    private val db: RoomDatabase,
    private val action: TransactionAction,
    unused: Any?,
    private val inTransaction: Boolean,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = db.transaction(inTransaction, db.isReadOnly()) { action.run(it) }
}
