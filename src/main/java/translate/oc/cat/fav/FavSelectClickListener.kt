/*
 * Forwards a tapped favorite row's item to the adapter's listener, if one is set.
 */
package translate.oc.cat.fav

import android.view.View

import translate.oc.cat.taget.FavoriteItem

class FavSelectClickListener(val adapter: FavActivity.DeepFavChooseAdapter, val item: FavoriteItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemSelect(item)
    }
}
