/*
 * On a successful model task, resets the language's load state to 0, saves it via
 * TranlateManager.dao, then calls onSucc; TranlateManager uses it for finished deletes.
 */
package translate.oc.cat.manager

import com.google.android.gms.tasks.OnSuccessListener
import translate.oc.cat.taget.TransLang

internal class LangResetSuccListener(
    private val lang: TransLang,
    private val listener: TranlateManager.LangvModifyListener
) : OnSuccessListener<Void?> {
    override fun onSuccess(o: Void?) {
        lang.langLoadState = 0
        TranlateManager.dao.update(lang)
        listener.onSucc()
    }
}
