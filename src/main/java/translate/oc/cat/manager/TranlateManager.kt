/*
 * Holds translation state and actions in one singleton. Its Context, DAOs and TextToSpeech are
 * lateinit and must be assigned before any method touches them. The chosen source and target
 * languages live in TranslateObserver, resolved from the language DAO by code, and translate reads
 * them to build a Firebase translator. updateDownload syncs each language's load state with the
 * models already on the device and saves the list. copy and voice wrap clipboard and speech
 * actions in a dialog and an interstitial ad request.
 */
package translate.oc.cat.manager

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions
import translate.oc.cat.BaseActivity
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.debugTag
import translate.oc.cat.taget.DeepFavDao
import translate.oc.cat.taget.DeepHistoryDao
import translate.oc.cat.taget.FavoriteItem
import translate.oc.cat.taget.TransLang
import translate.oc.cat.toast
import translate.oc.cat.utils.view.ThemeDialog
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object TranlateManager : TextToSpeech.OnInitListener {
    lateinit var context: Context

    lateinit var dao: TransLang.DeepTranslateDao
    lateinit var historyDao: DeepHistoryDao
    lateinit var favDao: DeepFavDao

    lateinit var speech: TextToSpeech

    /**
     * Matches on the exact text only, so the same text stored for any language counts as stored.
     */
    fun checkIsStore(content: String) : Boolean {
        return favDao.queryByContent(content)!=null
    }

    fun removeStore(content: String) {
        // Deletes only when a matching favourite exists; unstored text is a no-op.
        favDao.queryByContent(content)?.apply { favDao.del(this) }
    }

    fun setInitLanvg() {
        // Target defaults to English and source to the device locale's language code, e.g. a
        // French device queries "fr"; a missing row yields a blank TransLang rather than null.
        TranslateObserver.targetLangv = dao.queryByLC(FirebaseTranslateLanguage.languageCodeForLanguage(FirebaseTranslateLanguage.EN)) ?: TransLang()
        TranslateObserver.sourceLangv = dao.queryByLC(Locale.getDefault().language) ?: TransLang()
    }

    fun store(content: String, translateUnit: TransLang) {
        favDao.insert(FavoriteItem(0, translateUnit.localLanCode, content))
    }

    /**
     * The language pair is read at call time, so later changes to TranslateObserver don't affect a
     * translation already started.
     */
    fun translate(text: String,listener: TranslateListener) {
        val source: Int = TranslateObserver.sourceLangv.firebaseLanCode
        val target: Int = TranslateObserver.targetLangv.firebaseLanCode
        val options = FirebaseTranslatorOptions.Builder()
            .setSourceLanguage(source)
            .setTargetLanguage(target)
            .build()
        // A new translator per call; the model download must finish before translate, which is why
        // translation runs inside its success callback.
        val translator = FirebaseNaturalLanguage.getInstance().getTranslator(options)
        // Either stage failing reaches onTranslateFailed, with a null exception message passed as
        // an empty string.
        translator
            .downloadModelIfNeeded()
            .addOnSuccessListener {
                translator.translate(text)
                    .addOnCompleteListener {
                        // Failures are reported by the failure listener below
                        if (it.isSuccessful) {
                            listener.onTranslateSucc(it.result)
                        }
                    }
                    .addOnFailureListener(
                        object : OnFailureListener {
                            override fun onFailure(e: Exception) {
                                listener.onTranslateFailed(e.message?:"")
                            }
                        })

            }
            .addOnFailureListener { exception ->
                listener.onTranslateFailed(exception.message?:"")

            }
    }

    /**
     * Runs in the task callbacks, so the DAO and selections change after this method returns.
     */
    fun updateDownload(list: List<TransLang>) {
        FirebaseModelManager.getInstance().getDownloadedModels(
            FirebaseTranslateRemoteModel::class.java
        )
            .addOnSuccessListener(OnSuccessListener<Set<FirebaseTranslateRemoteModel>> { models: Set<FirebaseTranslateRemoteModel> ->
                for (model in models) {
                    var lang: TransLang? = null
                    // Linear match on firebaseLanCode; the first match wins and a model with no
                    // entry in the list is ignored.
                    for (l in list) {
                        debugTag("TEST", "find->${l.localLanCode} ${model.language}")
                        if (l.firebaseLanCode == model.language) {
                            lang = l
                            break
                        }
                    }
                    lang?.langLoadState = 1
                }
                // Any language still at state 2 becomes 0; states set to 1 above are kept.
                for (l in list) {
                    if (l.langLoadState == 2) {
                        l.langLoadState = 0
                    }
                }
                // Saving comes before queryByLC so the selections are read from the freshly
                // written rows.
                dao.insertAll(list)
                TranslateObserver.targetLangv = dao.queryByLC(FirebaseTranslateLanguage.languageCodeForLanguage(FirebaseTranslateLanguage.EN)) ?: TransLang()
                TranslateObserver.sourceLangv = dao.queryByLC(Locale.getDefault().language) ?: TransLang()
            })
            .addOnFailureListener(
                object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        // Without the model set no language is promoted to 1; only the state 2
                        // reset runs before saving.
                        for (l in list) {
                            if (l.langLoadState == 2) {
                                l.langLoadState = 0
                            }
                        }
                        dao.insertAll(list)
                        TranslateObserver.targetLangv = dao.queryByLC(FirebaseTranslateLanguage.languageCodeForLanguage(FirebaseTranslateLanguage.EN)) ?: TransLang()
                        TranslateObserver.sourceLangv = dao.queryByLC(Locale.getDefault().language) ?: TransLang()
                    }
                })
    }

    override fun onInit(status: Int) {
        
    }

    /**
     * Called by the Lang listener classes only after the language's new state has been saved.
     */
    interface LangvModifyListener {
        fun onSucc()
        fun onFaild()
    }

    /**
     * Download success sets state 1, download failure resets to 0; delete success resets to 0
     * while delete failure sets 1, keeping the language marked as loaded.
     */
    fun downloadSuccessListener(lang: TransLang, listener: LangvModifyListener): OnSuccessListener<Void?> =
        LangLoadSuccListener(lang, listener)

    fun downloadFailureListener(lang: TransLang, listener: LangvModifyListener): OnFailureListener =
        LangResetFailListener(lang, listener)

    fun deleteSuccessListener(lang: TransLang, listener: LangvModifyListener): OnSuccessListener<Void?> =
        LangResetSuccListener(lang, listener)

    fun deleteFailureListener(lang: TransLang, listener: LangvModifyListener): OnFailureListener =
        LangLoadFailListener(lang, listener)
    /**
     * The ad callback is empty, so copying and the toast happen regardless of whether an ad was
     * shown.
     */
    suspend fun copy(baseActivity: BaseActivity<*>, string: String) {
        val dialog = ThemeDialog(baseActivity)
        dialog.show()
        ADLoader.timerRequester(ADLoader.transFuncInters, 1000, 5000, false)
        ADLoader.showIllegal(ADLoader.transFuncInters, baseActivity) {

        }
        val clipboardManager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Deep Translator", string)
        clipboardManager.setPrimaryClip(clipData)
        toast (context, "Copied")
        dialog.dismiss()
    }

    suspend fun voice(baseActivity: BaseActivity<*>, string: String) {
        val dialog = ThemeDialog(baseActivity)
        dialog.show()
        ADLoader.timerRequester(ADLoader.transFuncInters, 1000, 5000, false)
        ADLoader.showIllegal(ADLoader.transFuncInters, baseActivity) {
            // Speech starts only from the ad callback; QUEUE_FLUSH drops anything still being
            // spoken.
            speech.speak(string, TextToSpeech.QUEUE_FLUSH, null, null)
        }
        // Dismissal does not wait for speech to finish.
        dialog.dismiss()
    }

    /**
     * onTranslateSucc receives the translated text; onTranslateFailed receives an error message
     * that may be empty.
     */
    interface TranslateListener {
        fun onTranslateSucc(result: String)
        fun onTranslateFailed(msg: String)
    }



}
