/*
 * Click listener that deletes one history row, matched by its id, on the thread that delivers the
 * click.
 */
package translate.oc.cat.history

import android.view.View

import translate.oc.cat.taget.History

class HistoryDeleteClickListener(private val activity: HistoryActivity, private val item: History) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The list on screen updates through the flow collected in HistoryActivity.
        activity.dao.del(item)
    }
}
