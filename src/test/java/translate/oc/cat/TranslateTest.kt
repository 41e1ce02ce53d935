/*
 * Checks the translate screen end to end, from English to Spanish. Each test starts
 * DeepTranslateActivity with a source text and an action extra, then drives its views. It reads
 * the outcome back from the views, the history and favourite DAOs, the clipboard, the speech
 * engine and the activities it starts. Setup waits for the app's start before fixing the
 * languages, so every expected translation is Spanish.
 */
package translate.oc.cat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver

class TranslateTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun englishToSpanish() {
        awaitAppStart()
        // The !! fails setup at once if the language table filled at start has no row for the
        // code.
        TranslateObserver.sourceLangv = TranlateManager.dao.queryByLC("en")!!
        TranslateObserver.targetLangv = TranlateManager.dao.queryByLC("es")!!
    }

    /**
     * The title checks in the tests show that action 0 opens text mode and 1 opens OCR mode.
     * setup() takes the activity through create, start and resume.
     */
    private fun open(src: String, action: Int) = Robolectric.buildActivity(
        DeepTranslateActivity::class.java,
        Intent(app, DeepTranslateActivity::class.java).putExtra("src", src).putExtra("action", action)
    ).setup().get()

    @Test
    fun sourceTextIsTranslatedShownAndSavedInHistory() {
        val activity = open("hello world", 0)
        assertEquals("Text Translation", activity.root.translateAction.text.toString())
        // The target view stays empty until the translation comes back, so an empty text becomes
        // null to keep the wait going.
        val result = awaitMain { activity.root.targetContent.text.toString().ifEmpty { null } }
        assertEquals("hola Mundo", result)
        // getAll is a Flow, and first() takes its current list. Exactly one entry is expected: the
        // Spanish result, saved under the target language code.
        val history = runBlocking { TranlateManager.historyDao.getAll().first() }
        assertEquals(listOf("es" to "hola Mundo"), history.map { it.transLan to it.content })
    }

    @Test
    fun toolsActOnTheTexts() {
        val activity = open("", 1)
        val root = activity.root
        assertEquals("OCR Translation", root.translateAction.text.toString())
        root.srcContent.setText("good morning")
        // The store button toggles. The first click saves the source text as a favourite under the
        // source language code, and the second click removes it, so the lookup then gives null.
        root.deepSrcStore.performClick()
        assertEquals("en", TranlateManager.favDao.queryByContent("good morning")!!.transLan)
        root.deepSrcStore.performClick()
        assertEquals(null, TranlateManager.favDao.queryByContent("good morning"))

        root.deepSrcCopy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip stays null until something is copied, and the safe calls turn that into null
        // so the wait goes on.
        assertEquals("good morning", awaitMain { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })
        root.deepSrcSound.performClick()
        assertEquals("good morning", awaitMain { shadowOf(TranlateManager.speech).lastSpokenText })

        root.targetContent.text = "buenos días"
        // Switching swaps both the texts and the languages: the target text becomes the source,
        // and en/es becomes es/en.
        root.btnSwitch.performClick()
        assertEquals("buenos días", root.srcContent.text.toString())
        assertEquals(listOf("es", "en"), listOf(TranslateObserver.sourceLangv.localLanCode, TranslateObserver.targetLangv.localLanCode))

        // Clearing is awaited before the camera screen is checked, since the check needs the
        // emptied source.
        root.srcClean.performClick()
        awaitMain { root.srcContent.text.isEmpty().takeIf { it } }
        // clearing the source in OCR mode goes back to the camera
        assertEquals("translate.oc.cat.ocr.OCRActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageButtonsOpenThePickerForTheirSide() {
        val activity = open("", 0)
        activity.root.srcLangv.performClick()
        // srcType 1 marks the source side and 2 the target side. A picker started without the
        // extra reads as 0, so it fails both checks.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("srcType", 0))
        activity.root.targetLangv.performClick()
        // nextStartedActivity removes the intent it returns, and the source picker was taken by
        // the previous check, so this is the target picker.
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(CountryLaunguageActivity::class.java.name, picker.component!!.className)
        assertEquals(2, picker.getIntExtra("srcType", 0))
    }
}
