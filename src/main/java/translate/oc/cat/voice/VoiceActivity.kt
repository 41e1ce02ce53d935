/*
 * Turns speech into text and then translates it. A tap on the voice trigger asks for RECORD_AUDIO,
 * and a grant reaches handleTalking, which starts or stops the SpeechRecognizer. While listening,
 * partial hypotheses are written into the source field. When speech ends, switchEnd sends that
 * text to TranlateManager, and the result comes back through onTranslateSucc or onTranslateFailed.
 * isTalking is shared by handleTalking, switchEnd and onError. themeDialog is shown before each
 * translation and dismissed in either callback. Language labels follow TranslateObserver through
 * update().
 */
package translate.oc.cat.voice

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.deep.translator.text.voice.R
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.launch
import translate.oc.cat.BaseActivity
import translate.oc.cat.CountryLaunguageActivity
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.databinding.ActivityDeepVoiceTranslateBinding
import translate.oc.cat.debugTag
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.taget.History
import translate.oc.cat.taget.TranslateUnit
import translate.oc.cat.toast
import translate.oc.cat.utils.view.ThemeDialog

class VoiceActivity : BaseActivity<ActivityDeepVoiceTranslateBinding>(),
    Observer, TranlateManager.TranslateListener, RecognitionListener {
    /**
     * Created in initView and destroyed in onDestroy, so it must not be used before initView runs.
     */
    lateinit var spk: SpeechRecognizer
    override fun onEvent(eventType: Int, params: Bundle) = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit

    /**
     * Only logs. The source field already holds the text from the last partial result, and that
     * text is what switchEnd translates.
     */
    override fun onResults(results: Bundle) {
        debugTag("Voice", "onResults " + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION))
    }

    override fun onReadyForSpeech(params: Bundle?) {
        debugTag("Voice", "onReadyForSpeech")
    }

    override fun onPartialResults(partialResults: Bundle) {
        debugTag("Voice", "onPartialResults " + partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION))
        // Clearing first makes the field hold only the latest hypothesis. Each change also fires
        // the TextWatcher set in initView.
        root.srcContent.text.clear()
        // The first entry is the top-ranked hypothesis. A missing or empty list appends nothing.
        root.srcContent.text.append(partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty())
    }

    override fun onBeginningOfSpeech() {
        debugTag("Voice", "onBeginningOfSpeech")
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        debugTag("Voice", "onBufferReceived")
    }

    override fun onEndOfSpeech() {
        debugTag("Voice", "onEndOfSpeech")
        // Stops listening and starts translation through the same path as a manual stop.
        switchEnd()
    }

    /**
     * Unlike onEndOfSpeech, this does not call switchEnd, so no translation starts and any partial
     * text stays in the field.
     */
    override fun onError(error: Int) {
        debugTag("Voice", "onError $error")
        // Listening has ended, so the next tap starts it again.
        isTalking = false
        root.voiceImg.setImageResource(R.mipmap.voice_ic)
    }

    /**
     * Called by TranslateObserver after a language change, such as from the picker or
     * switchLanguage, to refresh both labels.
     */
    override fun update(o: Observable?, arg: Any?) {
        root.targetLangv.text = TranslateObserver.targetLangv.localName
        root.srcLangv.text = TranslateObserver.sourceLangv.localName
    }

    override fun bindingViewClass(): Class<ActivityDeepVoiceTranslateBinding> =
        ActivityDeepVoiceTranslateBinding::class.java

    /**
     * True from startListening until switchEnd or onError. It decides whether handleTalking stops
     * or starts listening.
     */
    var isTalking = false

    /**
     * Shared loading dialog, built on first use.
     */
    val themeDialog by lazy { ThemeDialog(this) }

    fun handleTalking() {
        if (isTalking) {
            switchEnd()
        } else {
            // Checked before isTalking is set, so an unavailable service leaves the screen idle.
            if (!SpeechRecognizer.isRecognitionAvailable(this)) {
                toast("Voice Service is not available")
                return
            }
            root.srcContent.text.clear()
            isTalking = true
            spk.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
                    putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 999)
                    // Without partial results, onPartialResults would not fill the field while the
                    // user speaks.
                    putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                }
            )
            root.voiceImg.setImageResource(R.mipmap.voice_pause_btn)
        }
    }


    override fun initView() {
        // The activity is its own listener, so every RecognitionListener callback in this class
        // comes from this recognizer.
        spk = SpeechRecognizer.createSpeechRecognizer(this@VoiceActivity).apply {
            setRecognitionListener(this@VoiceActivity)
        }
        ADLoader.lanChooseNativeAD.requestNative()
        ADLoader.translateIntersAD.requestInters()
        ADLoader.requestIllegal(ADLoader.transFuncInters)
        ADLoader.requestIllegal(ADLoader.editPKGInters)
        ADLoader.requestIllegal(ADLoader.lanEnterInters)
        ADLoader.requestIllegal(ADLoader.lanBackInters)
        ADLoader.requestIllegal(ADLoader.coreBackInters)
        // The source and target listeners differ only in the first TranslateUnit argument and the
        // language passed. The picker opens through showIllegal with lanEnterInters.
        root.srcLangv.setOnClickListener {
            ADLoader.showIllegal(
                ADLoader.lanEnterInters,
                this,
                CountryLaunguageActivity.updateTranslateUnit(
                    this,
                    TranslateUnit(
                        1,
                        TranslateObserver.sourceLangv
                    )
                )
            )
        }
        root.targetLangv.setOnClickListener {
            ADLoader.showIllegal(
                ADLoader.lanEnterInters,
                this,
                CountryLaunguageActivity.updateTranslateUnit(
                    this,
                    TranslateUnit(
                        TranslateUnit.TARGET,
                        TranslateObserver.targetLangv
                    )
                )
            )
        }
        // Set directly because update() only runs on later changes.
        root.targetLangv.text = TranslateObserver.targetLangv.localName
        root.srcLangv.text = TranslateObserver.sourceLangv.localName
        root.btnSwitch.setOnClickListener {
            ADLoader.showIllegal(ADLoader.transFuncInters, this) {
                // The swap and retranslation run in the callback passed to showIllegal, after the
                // ad step.
                TranslateObserver.switchLanguage()
                // The translation moves to the source and is translated back.
                root.srcContent.setText(root.targetContent.text)
                // Cleared so the old translation is not shown until the new result arrives in
                // onTranslateSucc.
                root.targetContent.text = String()
                TranlateManager.translate(
                    root.srcContent.editableText.toString(),
                    this@VoiceActivity
                )
            }
        }
        root.srcClean.setOnClickListener {
            // Runs in a coroutine so timerRequester finishes before showIllegal, with the dialog
            // covering that wait. The field is cleared only in the showIllegal callback.
            lifecycleScope.launch {
                themeDialog.show()
                ADLoader.timerRequester(ADLoader.transFuncInters, 1000, 5000, false)
                ADLoader.showIllegal(ADLoader.transFuncInters, this@VoiceActivity) {
                    root.srcContent.editableText.clear()
                }
                themeDialog.dismiss()
            }
        }
        root.targetClean.setOnClickListener {
            lifecycleScope.launch {
                themeDialog.show()
                ADLoader.timerRequester(ADLoader.transFuncInters, 1000, 5000, false)
                ADLoader.showIllegal(ADLoader.transFuncInters, this@VoiceActivity) {
                    root.targetContent.text = ""
                }
                themeDialog.dismiss()
            }
        }
        root.deepSrcCopy.setOnClickListener {
            lifecycleScope.launch { TranlateManager.copy(this@VoiceActivity, root.srcContent.text.toString()) }
        }
        root.deepSrcSound.setOnClickListener {
            lifecycleScope.launch { TranlateManager.voice(this@VoiceActivity, root.srcContent.text.toString()) }
        }
        root.deepSrcStore.setOnClickListener {
            // Toggles the stored state of the current source text and sets the matching icon. An
            // empty field is passed through as an empty string.
            if (TranlateManager.checkIsStore(root.srcContent.text.toString())) {
                TranlateManager.removeStore(root.srcContent.text.toString())
                root.deepSrcStore.setImageResource(R.mipmap.deep_icon_store)
            } else {
                TranlateManager.store(
                    root.srcContent.text.toString(),
                    TranslateObserver.sourceLangv
                )
                root.deepSrcStore.setImageResource(R.mipmap.deep_light_store)
            }
        }
        root.srcContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the store icon in step with favDao for every change, including recognition,
            // swap and clear, not only for taps on deepSrcStore.
            override fun afterTextChanged(s: Editable?) {
                if (TranlateManager.favDao.queryByContent(root.srcContent.text.toString()) != null) {
                    root.deepSrcStore.setImageResource(R.mipmap.deep_light_store)
                } else {
                    root.deepSrcStore.setImageResource(R.mipmap.deep_icon_store)
                }
            }

        })
        root.deepTargetCopy.setOnClickListener {
            lifecycleScope.launch { TranlateManager.copy(this@VoiceActivity, root.targetContent.text.toString()) }
        }
        root.deepTargetSound.setOnClickListener {
            lifecycleScope.launch { TranlateManager.voice(this@VoiceActivity, root.targetContent.text.toString()) }
        }
        root.translateBack.setOnClickListener { onBackPressed() }
        // Listening starts from onRequestPermissionsResult once RECORD_AUDIO is granted
        root.voiceTrigger.setOnClickListener {
            // This request code must match the check in onRequestPermissionsResult, or a grant
            // will not start listening.
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0x65)
        }
        // Paired with deleteObserver in onDestroy.
        TranslateObserver.addObserver(this)
    }

    override fun onStart() {
        super.onStart()
        // Requested again each time the screen becomes visible, for example after returning from
        // the language picker.
        ADLoader.requestIllegal(ADLoader.lanEnterInters)
    }

    override fun onBackPressed() {
        // The screen closes only inside the showIllegal callback.
        ADLoader.showIllegal(ADLoader.coreBackInters, this) { super.onBackPressed() }
    }

    override fun onDestroy() {
        TranslateObserver.deleteObserver(this)
        // Releases the recognizer created in initView. It is not used after this.
        spk.destroy()
        super.onDestroy()
    }

    /**
     * Used both for a manual stop and by onEndOfSpeech. An empty field skips translation, so the
     * dialog only appears when a callback will dismiss it.
     */
    fun switchEnd() {
        isTalking = false
        root.voiceImg.setImageResource(R.mipmap.voice_ic)
        spk.stopListening()
        if (root.srcContent.text.isNotEmpty()) {
            ADLoader.translateIntersAD.requestInters()
            themeDialog.show()
            TranlateManager.translate(root.srcContent.editableText.toString(), this)
        }

    }

    override fun onTranslateSucc(result: String) {
        lifecycleScope.launch {
            // Stores the result with the target language code before any ad is shown, so history
            // is written even if the user leaves during the ad.
            TranlateManager.historyDao.insert(
                History(
                    transLan = TranslateObserver.targetLangv.localLanCode,
                    content = result
                )
            )

            ADLoader.timerRequester(ADLoader.translateIntersAD, 2000,6000)

            // Dismissed before showInr so the dialog does not sit over the interstitial.
            themeDialog.dismiss()
            // If the ad shows, the result is set in its callback and the next interstitial is
            // requested.
            val shown = ADLoader.translateIntersAD.showInr(this@VoiceActivity) {
                root.targetContent.text = result
                ADLoader.translateIntersAD.requestInters()
            }
            // When no ad was shown, the result is set right away instead.
            if (shown.not()) {
                root.targetContent.text = result
            }
        }
    }

    override fun onTranslateFailed(result: String) {
        toast("error:$result")
        // Dismisses the dialog shown in switchEnd. The target field keeps its earlier content.
        themeDialog.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, which happens when the request is cancelled, counts as denied and
        // shows the denied toast.
        if (requestCode == 0x65 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleTalking()
        } else {
            toast("Permission denied!")
        }
    }

}
