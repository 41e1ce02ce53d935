/*
 * Click listener that deletes one favourite row, matched by its id, on the thread that delivers
 * the click.
 */
package translate.oc.cat.fav

import android.view.View

import translate.oc.cat.taget.FavoriteItem

class FavDeleteClickListener(private val activity: FavActivity, private val item: FavoriteItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The list on screen updates only through the flow collected in FavActivity.
        activity.dao.del(item)
    }
}
