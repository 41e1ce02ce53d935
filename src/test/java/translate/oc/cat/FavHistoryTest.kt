/*
 * Drives the favourites and history screens against the shared favDao and historyDao. Each test
 * stores rows through the DAOs, then builds the activity so that its list adapter loads them. It
 * then binds the top row through firstRow and clicks its views. Each click is judged by what it
 * leaves behind: the intent it started, the clipboard, the speech shadow, or a later DAO lookup.
 * The DAOs are therefore both the input and the evidence.
 */
package translate.oc.cat

import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import translate.oc.cat.databinding.CardFavItemBinding
import translate.oc.cat.databinding.CardHistoryItemBinding
import translate.oc.cat.fav.FavActivity
import translate.oc.cat.history.HistoryActivity
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.taget.FavoriteItem
import translate.oc.cat.taget.History

class FavHistoryTest : AppTest() {
    /** Waits for the screen's list to show [size] rows, then binds the first one. */
    private fun firstRow(list: RecyclerView, size: Int): RecyclerView.ViewHolder {
        val adapter = list.adapter!!
        // takeIf answers null until the adapter reports exactly size rows, so awaitMain keeps
        // waiting; binding earlier would read a list that is still loading.
        awaitMain { adapter.itemCount.takeIf { it == size } }
        // Binding position 0 by hand gives a holder for the top row without a layout pass; view
        // type 0 is used for every row.
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
    }

    @Test
    fun favouritesListNewestFirstTranslateOnTapAndDelete() {
        // Both rows go in with id 0, and the screen is expected to list them newest first, so
        // "newer" is at position 0.
        TranlateManager.favDao.insert(FavoriteItem(0, "en", "older"))
        TranlateManager.favDao.insert(FavoriteItem(0, "en", "newer"))
        val screen = Robolectric.buildActivity(FavActivity::class.java).setup().get()
        val row = CardFavItemBinding.bind(firstRow(screen.root.langvList, 2).itemView)
        assertEquals("newer", row.deep.text.toString())

        row.rootView.performClick()
        val translate = shadowOf(screen).nextStartedActivity
        assertEquals(DeepTranslateActivity::class.java.name, translate.component!!.className)
        // The favourites row sends action 0, whereas the OCR test expects action 1 for text read
        // from an image.
        assertEquals("newer" to 0, translate.getStringExtra("src") to translate.getIntExtra("action", -1))

        // The delete icon removes the row from favDao at once, but the list only drops to one row
        // once the screen reacts, so the last step waits for that.
        row.deepIcon.performClick()
        assertNull(TranlateManager.favDao.queryByContent("newer"))
        firstRow(screen.root.langvList, 1)
    }

    @Test
    fun historyRowsTranslateCopySpeakStoreAndDelete() {
        awaitAppStart()
        TranlateManager.historyDao.insert(History(0, "en", "hello"))
        TranlateManager.historyDao.insert(History(0, "es", "hola"))
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val row = CardHistoryItemBinding.bind(firstRow(screen.root.langvList, 2).itemView)
        assertEquals("hola", row.targetContent.text.toString())

        row.rootView.performClick()
        // A tap on a history row copies the row's language into TranslateObserver's source
        // language before it opens the translator with the row's text.
        assertEquals("es", TranslateObserver.sourceLangv.localLanCode)
        assertEquals("hola", shadowOf(screen).nextStartedActivity.getStringExtra("src"))

        row.deepTargetCopy.performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hola", awaitMain { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })
        row.deepTargetSound.performClick()
        assertEquals("hola", awaitMain { shadowOf(TranlateManager.speech).lastSpokenText })

        // The store icon toggles. The first tap saves the text to favourites under the row's
        // language, and the second tap removes it again.
        row.deepTargetStore.performClick()
        assertEquals("es", TranlateManager.favDao.queryByContent("hola")!!.transLan)
        row.deepTargetStore.performClick()
        assertNull(TranlateManager.favDao.queryByContent("hola"))

        // targetClean deletes only this row; what remains is read from the first emission of the
        // history flow.
        row.targetClean.performClick()
        assertEquals(listOf("hello"), runBlocking { TranlateManager.historyDao.getAll().first() }.map { it.content })
    }
}
