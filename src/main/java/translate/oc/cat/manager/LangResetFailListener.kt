/*
 * On a failed model task, resets the language's load state to 0, saves it via TranlateManager.dao,
 * then calls onFaild; TranlateManager uses it for failed downloads.
 */
package translate.oc.cat.manager

import com.google.android.gms.tasks.OnFailureListener
import translate.oc.cat.taget.TransLang

internal class LangResetFailListener(
    private val lang: TransLang,
    private val listener: TranlateManager.LangvModifyListener
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        lang.langLoadState = 0
        TranlateManager.dao.update(lang)
        listener.onFaild()
    }
}
