/*
 * Runs a translation screen that takes text typed by the user or passed in through an intent, and
 * wraps translation, clearing and back navigation in interstitial and native ads. initView wires
 * the buttons and registers the activity with TranslateObserver, so that language changes reach
 * update() and refresh the labels. startTranslate shows a waiting dialog and hands the text to
 * TranlateManager, which answers through onTranslateSucc or onTranslateFailed; both dismiss the
 * dialog. onNewIntent repeats the intent handling when the instance is reused, and onDestroy
 * removes the observer registered in initView.
 */
package translate.oc.cat

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.deep.translator.text.voice.R
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.launch
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.databinding.ActivityDeepTranslateBinding
import translate.oc.cat.databinding.DeepNativeAdViewBinding
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.ocr.OCRActivity
import translate.oc.cat.taget.History
import translate.oc.cat.taget.TranslateUnit
import translate.oc.cat.utils.view.ThemeDialog

class DeepTranslateActivity : BaseActivity<ActivityDeepTranslateBinding>(), Observer, TranlateManager.TranslateListener {

    companion object {
        /**
         * Starts the screen with text to translate and an action code. Action 0 labels the screen
         * "Text Translation" and action 1 "OCR Translation"; with action 1, clearing the source
         * also opens OCRActivity.
         */
        fun autoTranslate(context: Context, src: String, action: Int) {
            val intent = Intent(context, DeepTranslateActivity::class.java)
            intent.putExtra("src", src)
            intent.putExtra("action", action)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use and shared by translation and the ad waits, so every path that shows it
     * must also dismiss it.
     */
    val themeDialog by lazy { ThemeDialog(this) }
    /**
     * Read by updateViewByAction for the label and by showTransFuncAd to decide whether
     * OCRActivity is reopened.
     */
    var currentAction: Int = 0

    override fun initView() {
        //inters
        ADLoader.lanChooseNativeAD.requestNative()
        ADLoader.translateIntersAD.requestInters()
        ADLoader.requestIllegal(ADLoader.editPKGInters)
        ADLoader.requestIllegal(ADLoader.transFuncInters)
        ADLoader.requestIllegal(ADLoader.lanBackInters)
        ADLoader.requestIllegal(ADLoader.coreBackInters)
        //show the native ad once it is loaded
        ADLoader.translateNative.onNativeLoaded = {
            lifecycleScope.launchWhenResumed {
                lastFillNative = System.currentTimeMillis()
                ADLoader.translateNative.showNativeView(
                    root.translateCard,
                    DeepNativeAdViewBinding.inflate(layoutInflater, root.translateCard, false).root
                )
            }
        }
        // A click on the native ad empties the card and requests a fresh ad to fill it again.
        ADLoader.translateNative.onNativeClickListener = {
            root.translateCard.removeAllViews()
            ADLoader.translateNative.requestNative()
        }
        //language switcher
        root.srcLangv.setOnClickListener {
            // Source uses unit kind 1 and target uses TranslateUnit.TARGET; the call returns a
            // function that is invoked at once.
            CountryLaunguageActivity.updateTranslateUnit(
                this,
                TranslateUnit(
                    1,
                    TranslateObserver.sourceLangv
                )
            ).invoke()
        }
        root.targetLangv.setOnClickListener {
            CountryLaunguageActivity.updateTranslateUnit(
                this,
                TranslateUnit(
                    TranslateUnit.TARGET,
                    TranslateObserver.targetLangv
                )
            ).invoke()
        }
        root.targetLangv.setText(TranslateObserver.targetLangv.localName)
        root.srcLangv.setText(TranslateObserver.sourceLangv.localName)
        //action
        root.deepTranslate.setOnClickListener {
            startTranslate()
        }
        root.btnSwitch.setOnClickListener {
            // The translated text becomes the new source and the target is emptied before the
            // languages are swapped. The new source is not translated again until the user taps
            // translate.
            val newSrc = root.targetContent.text
            root.targetContent.text = ""
            root.srcContent.text.clear()
            root.srcContent.text.append(newSrc)
            TranslateObserver.switchLanguage()
        }
        root.srcClean.setOnClickListener {
            lifecycleScope.launch {
                showTransFuncAd()
            }
        }
        root.targetClean.setOnClickListener {
            lifecycleScope.launch {
                showTargetClearAd()
            }
        }
        root.deepSrcCopy.setOnClickListener {
            lifecycleScope.launch { TranlateManager.copy(this@DeepTranslateActivity, root.srcContent.text.toString()) }
        }
        root.deepSrcSound.setOnClickListener {
            lifecycleScope.launch { TranlateManager.voice(this@DeepTranslateActivity, root.srcContent.text.toString()) }
        }
        root.deepSrcStore.setOnClickListener {
            // Toggles saved state by the exact source text, and the icon is switched to match.
            val isStored = TranlateManager.checkIsStore(root.srcContent.text.toString())
            if (isStored) {
                TranlateManager.removeStore(root.srcContent.text.toString())
                root.deepSrcStore.setImageResource(R.mipmap.deep_icon_store)
            } else {
                TranlateManager.store(root.srcContent.text.toString(), TranslateObserver.sourceLangv)
                root.deepSrcStore.setImageResource(R.mipmap.deep_light_store)
            }
        }
        root.srcContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit and queries favDao with the whole current text, so the
                // store icon always shows whether that exact text is saved.
                val fav = TranlateManager.favDao.queryByContent(root.srcContent.text.toString())
                if (fav != null) {
                    root.deepSrcStore.setImageResource(R.mipmap.deep_light_store)
                } else {
                    root.deepSrcStore.setImageResource(R.mipmap.deep_icon_store)
                }
            }

        })
        root.deepTargetCopy.setOnClickListener {
            lifecycleScope.launch { TranlateManager.copy(this@DeepTranslateActivity, root.targetContent.text.toString()) }
        }
        root.deepTargetSound.setOnClickListener {
            lifecycleScope.launch { TranlateManager.voice(this@DeepTranslateActivity, root.targetContent.text.toString()) }
        }
        root.translateBack.setOnClickListener {
            onBackPressed()
        }
        TranslateObserver.addObserver(this)
        // A missing "src" gives an empty string and skips auto-translation; a missing "action"
        // falls back to 0.
        val src = intent.getStringExtra("src") ?: ""
        currentAction = intent.getIntExtra("action", 0)
        if (src.length > 0) {
            root.srcContent.text.append(src)
            startTranslate()
        }
        updateViewByAction()
    }

    /**
     * The target is cleared only inside the showIllegal callback, after the timed request with
     * 1000 and 5000 has been awaited. If the callback never runs, the text stays.
     */
    private suspend fun showTargetClearAd() {
        themeDialog.show()
        ADLoader.timerRequester(ADLoader.transFuncInters, 1000, 5000, false)
        ADLoader.showIllegal(ADLoader.transFuncInters, this) {
            root.targetContent.setText("")
        }
        themeDialog.dismiss()
    }

    /**
     * Shares the transFuncInters slot with target clearing; with currentAction 1 it also reopens
     * OCRActivity after clearing.
     */
    private suspend fun showTransFuncAd() {
        themeDialog.show()
        ADLoader.timerRequester(ADLoader.transFuncInters, 1000, 5000, false)
        ADLoader.showIllegal(ADLoader.transFuncInters, this) {
            root.srcContent.text.clear()
            if (currentAction == 1)
                startActivity(Intent(this, OCRActivity::class.java))
        }
        themeDialog.dismiss()
    }

    override fun onBackPressed() {
        // Leaving the screen waits on the coreBackInters callback, which then performs the real
        // back step through the dispatcher.
        ADLoader.showIllegal(ADLoader.coreBackInters, this) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The observer is removed before super, so later language changes no longer call update()
        // on this destroyed activity.
        TranslateObserver.deleteObserver(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike initView, this clears the source first, so the new text replaces the old. A
        // missing action reads -1 and keeps currentAction unchanged.
        val data = intent.getStringExtra("src") ?: ""
        if (data.length > 0) {
            root.srcContent.text.clear()
            root.srcContent.text.append(data)
            startTranslate()
        }
        val action = intent.getIntExtra("action", -1)
        if (action != -1) {
            currentAction = action
            updateViewByAction()
        }
        //ad
        ADLoader.requestIllegal(ADLoader.editPKGInters)
        ADLoader.requestIllegal(ADLoader.transFuncInters)
        ADLoader.requestIllegal(ADLoader.lanBackInters)
        ADLoader.requestIllegal(ADLoader.coreBackInters)
    }

    /**
     * Time in milliseconds of the last native ad display; 0 means none yet.
     */
    var lastFillNative = 0L

    override fun onStart() {
        super.onStart()
        // Example: with the last fill at 10000 and onStart at 11500, the gap is 1500, which is not
        // over 2000, so no request is made. The initial 0 makes the first start always request.
        if (System.currentTimeMillis() - lastFillNative > 2000) {
            ADLoader.translateNative.requestNative()
            lifecycleScope.launchWhenResumed {
                lastFillNative = System.currentTimeMillis()
                ADLoader.translateNative.showNativeView(
                    root.translateCard,
                    DeepNativeAdViewBinding.inflate(layoutInflater, root.translateCard, false).root
                )
            }
        }
        ADLoader.requestIllegal(ADLoader.lanEnterInters)
    }

    override fun onTranslateFailed(error: String) {
        // Shows the error with an "error:" prefix and dismisses the dialog that startTranslate
        // opened.
        toast("error:$error")
        themeDialog.dismiss()
    }

    override fun onTranslateSucc(result: String) {
        // Saves the result to history with id 0 and the target language code. It waits on
        // translateIntersAD with 2000 and 6000, then dismisses the dialog before the ad. If
        // showInr returns true, the ad callback sets the text and requests the next ad; if it
        // returns false, the text is set directly.
        lifecycleScope.launch {
            val lang = TranslateObserver.targetLangv
            TranlateManager.historyDao.insert(History(0, lang.localLanCode, result))
            ADLoader.timerRequester(ADLoader.translateIntersAD, 2000, 6000)
            themeDialog.dismiss()
            val show = ADLoader.translateIntersAD.showInr(this@DeepTranslateActivity) {
                root.targetContent.setText(result)
                ADLoader.translateIntersAD.requestInters()
            }
            if (!show) {
                root.targetContent.setText(result)
            }
        }
    }

    fun startTranslate() {
        // Requests the interstitial up front so it can be loaded by the time onTranslateSucc tries
        // to show it.
        ADLoader.translateIntersAD.requestInters()
        themeDialog.show()
        TranlateManager.translate(root.srcContent.editableText.toString(), this)
    }

    override fun bindingViewClass(): Class<ActivityDeepTranslateBinding> {
        return ActivityDeepTranslateBinding::class.java
    }

    /**
     * Ignores its arguments and rereads both languages from TranslateObserver.
     */
    override fun update(o: Observable?, arg: Any?) {
        root.targetLangv.setText(TranslateObserver.targetLangv.localName)
        root.srcLangv.setText(TranslateObserver.sourceLangv.localName)
    }

    fun updateViewByAction() {
        // Any action other than 0 or 1 leaves the label as it was.
        when (currentAction) {
            0 -> {
                root.translateAction.setText("Text Translation")
            }
            1 -> {
                root.translateAction.setText("OCR Translation")
            }
        }
    }
}
