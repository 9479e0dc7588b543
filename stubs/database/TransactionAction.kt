// Stand-in for the database library's transaction body: work run on the open connection.
package database

import android.database.sqlite.SQLiteDatabase

fun interface TransactionAction {
    suspend fun run(connection: SQLiteDatabase): Any?
}
