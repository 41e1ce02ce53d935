/*
 * Tests the voice screen with English as source and Spanish as target. Setup registers a speech
 * recognition service with the package manager, opens VoiceActivity and taps the trigger, which
 * asks for the microphone permission. Each test answers that request by calling
 * onRequestPermissionsResult directly. The tests then check what follows: partial results filling
 * the source text, the translation and history entry at the end of speech, and a toast when
 * permission is refused.
 */
package translate.oc.cat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.voice.VoiceActivity

class VoiceTest : AppTest() {
    private lateinit var screen: ActivityController<VoiceActivity>
    private lateinit var voice: VoiceActivity

    @Before
    fun openVoiceScreen() {
        awaitAppStart()
        TranslateObserver.sourceLangv = TranlateManager.dao.queryByLC("en")!!
        TranslateObserver.targetLangv = TranlateManager.dao.queryByLC("es")!!
        // the device has a speech recognition service
        val recognizer = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "Recognizer" } }
        // SpeechRecognizer.isRecognitionAvailable looks for a service that answers this intent, so
        // without it the device would have no recognizer.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), recognizer)
        screen = Robolectric.buildActivity(VoiceActivity::class.java).setup()
        voice = screen.get()
        voice.root.voiceTrigger.performClick()
        // The trigger asks for the permission with this request code, and the tests reply with the
        // same code.
        assertEquals(0x65, shadowOf(voice).lastRequestedPermission.requestCode)
    }

    @Test
    fun recognizedSpeechIsTranslatedAtItsEnd() {
        voice.onRequestPermissionsResult(0x65, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Granting makes the screen create a recognizer, which is fetched here as the latest one.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // A bundle with no results leaves the source text empty.
        recognizer.triggerOnPartialResults(Bundle())
        assertEquals("", voice.root.srcContent.text.toString())
        recognizer.triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hello")) })
        // Partial results replace the text rather than add to it: after "hello" and then "hello
        // world", the text reads "hello world".
        recognizer.triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hello world")) })
        assertEquals("hello world", voice.root.srcContent.text.toString())
        // The end of speech sets off the translation, which is awaited on the main looper.
        recognizer.triggerOnEndOfSpeech()
        assertEquals("hola Mundo", awaitMain { voice.root.targetContent.text.toString().ifEmpty { null } })
        // A single history entry is saved, for the final text only, not for each partial result.
        assertEquals(listOf("hola Mundo"), runBlocking { TranlateManager.historyDao.getAll().first() }.map { it.content })
        // closing the screen releases the recognizer
        screen.pause().stop().destroy()
        assertTrue(recognizer.isDestroyed)
    }

    @Test
    fun withoutThePermissionItToasts() {
        // A refusal is answered with a toast, which is polled because it may appear later.
        voice.onRequestPermissionsResult(0x65, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission denied!", awaitMain { ShadowToast.getTextOfLatestToast() })
    }
}
