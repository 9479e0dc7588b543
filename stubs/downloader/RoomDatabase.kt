// Stand-in for the database library's database object: wraps Android's SQLite with one thread for suspending transactions.
package downloader

import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex

class RoomDatabase(val sql: SQLiteDatabase) {
    // Transactions are bound to a thread, so suspending ones all run on this one.
    val coroutineScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    // Set on the database thread while a suspending transaction runs there.
    val transactionHolder = ThreadLocal<Any?>()

    // The connection serves one suspending transaction at a time: the next waits until this one has ended.
    val transactionLock = Mutex()

    fun isOpenInTransaction() = sql.isOpen && sql.inTransaction()

    fun isReadOnly() = sql.isReadOnly

    fun isWriteLocked() = sql.isDbLockedByCurrentThread

    fun checkAccess() = check(sql.isOpen) { "The database is closed." }

    // Runs body in a transaction (nested ones join the outer) and commits unless it throws.
    internal suspend fun transaction(inTransaction: Boolean, readOnly: Boolean, body: suspend (SQLiteDatabase) -> Any?): Any? {
        if (!inTransaction) return body(sql)
        if (readOnly) sql.beginTransactionReadOnly() else sql.beginTransactionNonExclusive()
        try {
            val result = body(sql)
            sql.setTransactionSuccessful()
            return result
        } finally {
            sql.endTransaction()
        }
    }
}
