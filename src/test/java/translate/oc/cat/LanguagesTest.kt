/*
 * Exercises the language picker, CountryLaunguageActivity opened for the target language, against
 * the language table in TranlateManager.dao. Taps on a row or its icon start download or delete
 * jobs, which show a dialog while they run. runJob waits for that dialog to close. After that,
 * state reads langLoadState from the table; the tests expect 1 after a download and 0 after a
 * delete, and they wait while it reads 2.
 */
package translate.oc.cat

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.taget.TranslateUnit

class LanguagesTest : AppTest() {
    private lateinit var picker: CountryLaunguageActivity

    @Before
    fun openTargetPicker() {
        awaitAppStart()
        val app = RuntimeEnvironment.getApplication()
        // Opening with srcType TARGET makes a pick set TranslateObserver.targetLangv, which the
        // tests read back.
        picker = Robolectric.buildActivity(CountryLaunguageActivity::class.java,
            Intent(app, CountryLaunguageActivity::class.java).putExtra("srcType", TranslateUnit.TARGET)).setup().get()
    }

    /** Binds the language's row, once the list shows it in that state, through the picker's adapter. */
    private fun row(code: String, state: Int = 0): DeepLaungvChooseAdapter.DeepLaungvViewHolder {
        val list = picker.root.langvList
        val adapter = list.adapter as DeepLaungvChooseAdapter
        val position = awaitMain {
            // A row is matched on code and state together, so a row still showing the old state is
            // not mistaken for the updated one.
            adapter.list.indexOfFirst { it.localLanCode == code && it.langLoadState == state }.takeIf { it >= 0 }
        }
        val holder = adapter.createViewHolder(list, 0) as DeepLaungvChooseAdapter.DeepLaungvViewHolder
        adapter.bindViewHolder(holder, position)
        return holder
    }

    private fun state(code: String) = TranlateManager.dao.queryByLC(code)!!.langLoadState

    /** Clicks, then waits for the job that the click started to end. */
    private fun runJob(click: () -> Unit) {
        click()
        // The latest dialog is taken right after the click, so the click must show one; the wait
        // ends once that dialog stops showing.
        val dialog = ShadowDialog.getLatestDialog()
        awaitMain { (!dialog.isShowing).takeIf { it } }
    }

    @Test
    fun aServableLanguageDownloadsThenIsPickedThenDeleted() {
        // a tap on a row that is not downloaded downloads it instead of picking it
        runJob { row("es").binding.rootView.performClick() }
        // The table is read rather than the row, which avoids the list's refresh timing; values of
        // 2 are skipped while the job finishes.
        assertEquals(1, awaitMain { state("es").takeIf { it != 2 } })
        assertFalse(picker.isFinishing)

        // Once the language is downloaded, the same tap picks it and closes the picker.
        row("es", state = 1).binding.rootView.performClick()
        assertEquals("es", TranslateObserver.targetLangv.localLanCode)
        assertTrue(picker.isFinishing)

        runJob { row("es", state = 1).binding.deepIcon.performClick() }
        assertEquals(0, awaitMain { state("es").takeIf { it != 2 } })
    }

    @Test
    fun aLanguageTheTranslatorCannotServeFailsToDownload() {
        // After its download job, fr is expected to end back at 0, and the target language stays
        // en.
        runJob { row("fr").binding.deepIcon.performClick() }
        assertEquals(0, awaitMain { state("fr").takeIf { it != 2 } })
        assertEquals("en", TranslateObserver.targetLangv.localLanCode)
    }
}
