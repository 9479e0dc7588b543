/*
 * Covers the download database helpers. It checks resolving a task's URL through stored callbacks,
 * reading the task map from preferences, running transactions on a RoomDatabase, and awaitClose2
 * on producers. The transaction tests check that touching the database from inside a suspending
 * transaction is rejected. They also check that overlapping transactions take turns, and that a
 * failed one leaves no rows.
 */
package app.db.util

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import downloader.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class DbUtilTest {
    @Test
    fun resolveTaskUrlRefreshesMergesAndAppliesStartCallback() = runBlocking {
        // The {accessToken} placeholders in the query and in the header are filled with the
        // refreshed task's token.
        val extras = TaskExtras(System.currentTimeMillis(), 1, mapOf("tok" to "{accessToken}"), mapOf("Auth" to "Bearer {accessToken}"))
        val task = DownloadTask("t", "http://h/p?x=1&x=2&tok=old&y=z", mapOf("A" to "1"), TaskMeta(2, extras))
        val refreshed = task.copy(meta = TaskMeta(2, extras.copy(accessToken = "T")))
        // One callback returns the refreshed task as JSON and the other rewrites the host; the
        // result shows both were applied.
        DownloaderStore.callbacks[1] = { Json.encodeToString(DownloadTask.serializer(), refreshed) }
        DownloaderStore.callbacks[2] = { it.replace("http://h/", "http://g/") }
        val resolved = resolveTaskUrl(getApplication(), task)
        // The repeated x keeps only its first value, tok gets the token T and the host becomes g.
        assertEquals("http://g/p?x=1&tok=T&y=z", resolved.url)
        // The original header is kept, and the templated header is added with the token filled in.
        assertEquals(mapOf("A" to "1", "Auth" to "Bearer T"), resolved.headers)
        DownloaderStore.callbacks.clear()
        val plain = DownloadTask("p", "http://h/q", meta = TaskMeta(3))
        // With no callbacks registered, the task comes back equal to the input.
        assertEquals(plain, resolveTaskUrl(getApplication(), plain))
    }

    @Test
    fun loadTaskMapReadsStoredMapOrEmpty() {
        val prefs = getApplication().getSharedPreferences("p", 0)
        // When no map is stored, the result is an empty map rather than an error.
        assertEquals(emptyMap<String, DownloadTask>(), loadTaskMap(prefs))
        prefs.edit().putString("com.bbflight.background_downloader.taskMap.v2", """{"a":{"url":"u"}}""").commit()
        // Fields missing from the stored JSON take DownloadTask's defaults.
        assertEquals(mapOf("a" to DownloadTask(url = "u")), loadTaskMap(prefs))
    }

    @Test
    fun transactionsReturnResultsAndRejectNestedAccess() = runBlocking {
        val db = RoomDatabase(SQLiteDatabase.create(null))
        // The block receives a connection that is inside a transaction.
        assertEquals(true, db.runInTransaction(true, false) { (it as SQLiteDatabase).inTransaction() })
        assertEquals(true, db.runInTransactionWithRetry(true) { it.inTransaction() })
        // Both ways of calling back into the database from inside a suspending transaction are
        // rejected, each with its own message.
        val nested = listOf<suspend () -> Any?>({ db.runInTransaction(true, false) { } }, { db.getCoroutineScope() })
        val messages = nested.map { call ->
            runCatching { db.runInTransactionWithRetry(true) { call() } }.exceptionOrNull()?.message
        }
        assertEquals(listOf("Cannot access database on a different coroutine context inherited from a suspending transaction.",
            "Cannot use the database scope from inside its own suspending transaction."), messages)
        // Outside any transaction, getCoroutineScope returns the database's own scope.
        assertSame(db.coroutineScope.coroutineContext, db.getCoroutineScope())
    }

    @Test
    fun overlappingTransactionsTakeTurns() = runBlocking {
        val db = RoomDatabase(SQLiteDatabase.create(null))
        db.sql.execSQL("CREATE TABLE t (v TEXT)")
        val inside = CompletableDeferred<Unit>()
        // A enters its transaction, signals, then fails after 200 ms while still inside.
        val a = async { runCatching { db.runInTransactionWithRetry(true) { inside.complete(Unit); delay(200); error("A") } } }
        inside.await()
        // B starts while A is still inside and completes after A fails. The table ends up with B's
        // single row.
        val b = db.runInTransactionWithRetry(true) { it.execSQL("INSERT INTO t VALUES (?)", arrayOf("B")); "B done" }
        assertEquals("A", a.await().exceptionOrNull()?.message)
        assertEquals("B done", b)
        assertEquals(1L, DatabaseUtils.queryNumEntries(db.sql, "t"))
    }

    @Test
    fun awaitClose2RunsBlockOnCloseAndCancelAndRejectsChildren() = runBlocking {
        var ran = 0
        // The producer closes its channel from a child coroutine; awaitClose2 runs its block, and
        // receiveCatching sees the close.
        produce<Int> { launch { channel.close() }; awaitClose2 { ran++ } }.receiveCatching()
        val cancelled = produce<Int> { awaitClose2 { ran++ } }
        yield()
        // Cancelling the producer also runs the block, which brings the count to 2.
        cancelled.cancel()
        yield()
        // Called from a child coroutine instead of the producer itself, awaitClose2 throws.
        val child = runCatching { runBlocking { produce<Int> { launch { awaitClose2 { } }; channel.close() }.receive() } }
        assertEquals("awaitClose() can only be invoked from the producer context", child.exceptionOrNull()?.message)
        assertEquals(2, ran)
    }
}
