/*
 * Tests the Room database from TranslateLanvDatabase.getDatabase directly, through its favourites,
 * history and language DAOs. It also checks that the DAO flows emit again after a write and how
 * raw query arguments are bound. The language table is expected to be filled already, before any
 * test writes.
 */
package translate.oc.cat

import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.taget.FavoriteItem
import translate.oc.cat.taget.History

class StorageTest : AppTest() {
    private val db = TranslateLanvDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun rowsComeBackNewestFirstFromTheHeldTables() = runBlocking {
        db.translateFavDao().insert(FavoriteItem(0, "en", "first"))
        db.translateFavDao().insert(FavoriteItem(0, "es", "second"))
        db.translateHistoryDao().insert(History(0, "en", "old"))
        db.translateHistoryDao().insert(History(0, "es", "new"))
        // getAll lists newest first; the raw query ordered by id below shows that ids rise in
        // insert order.
        assertEquals(listOf("second", "first"), db.translateFavDao().getAll().first().map { it.content })
        assertEquals(listOf("new", "old"), db.translateHistoryDao().getAll().first().map { it.content })
        // deep_trans_history is read through the open helper so that the stored order is checked
        // without the DAO's sort.
        val cursor = db.openHelper.readableDatabase.query("SELECT content FROM deep_trans_history ORDER BY id")
        assertTrue(cursor.moveToFirst())
        assertEquals("old", cursor.getString(0))
        cursor.close()
        // the App filled the language table at start
        assertEquals("es", db.translateLangvDao().queryByLC("es")!!.localLanCode)
    }

    @Test
    fun lookupsAnswerNullWhenNothingMatches() {
        assertNull(db.translateFavDao().queryByContent("nothing stored"))
        assertNull(db.translateLangvDao().queryByLC("xx"))
    }

    @Test
    fun insertingAnExistingIdReplacesTheRow() {
        val favDao = db.translateFavDao()
        favDao.insert(FavoriteItem(0, "en", "hello"))
        val stored = favDao.queryByContent("hello")!!
        // copy keeps the id, so this insert replaces the stored row rather than adding one, and
        // the old content is gone.
        favDao.insert(stored.copy(content = "hola"))
        assertNull(favDao.queryByContent("hello"))
        assertEquals(stored.id, favDao.queryByContent("hola")!!.id)
        val langDao = db.translateLangvDao()
        val count = langDao.queryCount()
        // update changes the row in place, so the language count is the same afterwards.
        langDao.update(langDao.queryByLC("es")!!.apply { langLoadState = 1 })
        assertEquals(count, langDao.queryCount())
        assertEquals(1, langDao.queryByLC("es")!!.langLoadState)
    }

    @Test
    fun flowEmitsAgainAfterAWrite() = runBlocking {
        val dao = db.translateHistoryDao()
        val sizes = mutableListOf<Int>()
        // The timeout bounds the wait if the flow never emits a second time.
        withTimeout(20_000) {
            dao.getAll().take(2).collect {
                sizes += it.size
                // The write happens inside the collector after the first emission, so the second
                // emission has to come from Room noticing the table change.
                if (sizes.size == 1) dao.insert(History(0, "en", "written"))
            }
        }
        assertEquals(listOf(0, 1), sizes)
    }

    @Test
    fun argumentsBindByTheirType() {
        // A Float binds as a double, booleans as 1 and 0, and null as SQL NULL.
        val cursor = db.openHelper.readableDatabase.query(SimpleSQLiteQuery("SELECT ?, ?, ?, ?", arrayOf(1.5f, true, false, null)))
        cursor.moveToFirst()
        assertEquals(1.5, cursor.getDouble(0), 0.0)
        assertEquals(listOf(1L, 0L), listOf(cursor.getLong(1), cursor.getLong(2)))
        assertTrue(cursor.isNull(3))
        cursor.close()
        val error = runCatching {
            // An argument of an unsupported type fails with IllegalArgumentException naming its
            // position, here index 2, because bind indices count from 1.
            db.openHelper.readableDatabase.query(SimpleSQLiteQuery("SELECT ?, ?", arrayOf(1, Any())))
        }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException && error.message!!.contains("at index 2"))
    }
}
