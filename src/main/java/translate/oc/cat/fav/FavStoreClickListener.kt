/*
 * Click listener on a history row that stores or unstores its text as a favourite through
 * TranlateManager, then updates the row's icon.
 */
package translate.oc.cat.fav

import android.view.View

import com.deep.translator.text.voice.R

import translate.oc.cat.history.HistoryActivity
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.taget.History
import translate.oc.cat.taget.TransLang

/** Turns a history row's text into a favourite, or back, and shows its store icon. */
class FavStoreClickListener(
    private val item: History,
    private val holder: HistoryActivity.DeepHistoryChooseAdapter.DeepHistoryViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The state is read before the change, and the icon below is chosen from this old value.
        val stored = TranlateManager.checkIsStore(item.content)
        if (stored) {
            TranlateManager.removeStore(item.content)
        } else {
            // If no language row matches the history's transLan, a blank TransLang is passed
            // instead of null.
            TranlateManager.store(item.content, TranlateManager.dao.queryByLC(item.transLan) ?: TransLang())
        }
        holder.binding.deepTargetStore.setImageResource(if (stored) R.mipmap.deep_icon_store else R.mipmap.deep_light_store)
    }
}
