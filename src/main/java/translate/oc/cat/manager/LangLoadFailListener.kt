/*
 * On a failed model task, sets the language's load state to 1, saves it via TranlateManager.dao,
 * then calls onFaild; TranlateManager uses it for failed deletes.
 */
package translate.oc.cat.manager

import com.google.android.gms.tasks.OnFailureListener
import translate.oc.cat.taget.TransLang

internal class LangLoadFailListener(
    private val lang: TransLang,
    private val listener: TranlateManager.LangvModifyListener
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        lang.langLoadState = 1
        TranlateManager.dao.update(lang)
        listener.onFaild()
    }
}
