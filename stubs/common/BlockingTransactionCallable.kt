// Stand-in for the database library's blocking transaction body: runs the block in a transaction on the calling thread.
package common

import downloader.RoomDatabase
import kotlinx.coroutines.CoroutineScope

class BlockingTransactionCallable(
    private val db: RoomDatabase,
    private val block: (Any?) -> Any?,
    unused: Any?,
    private val inTransaction: Boolean,
    private val readOnly: Boolean,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = db.transaction(inTransaction, readOnly) { block(it) }
}
