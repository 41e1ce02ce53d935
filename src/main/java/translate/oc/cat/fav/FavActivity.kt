/*
 * Shows saved favorites in a list fed by a Room flow, so the screen follows database changes
 * without reloading by hand. initView builds the adapter, gets the favorites DAO and starts
 * collecting DeepFavDao.getAll. Each emission replaces the adapter's list. Tapping a row goes
 * through FavSelectClickListener to the adapter's listener, which opens the translate screen with
 * that text. Tapping a row's icon hands the item and this activity to FavDeleteClickListener.
 */
package translate.oc.cat.fav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.deep.translator.text.voice.R

import kotlinx.coroutines.launch

import translate.oc.cat.BaseActivity
import translate.oc.cat.DeepTranslateActivity
import translate.oc.cat.TranslateBackClickListener
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.databinding.CardFavItemBinding
import translate.oc.cat.databinding.ItemSelectLayoutBinding
import translate.oc.cat.taget.DeepFavDao
import translate.oc.cat.taget.FavoriteItem

class FavActivity : BaseActivity<ItemSelectLayoutBinding>() {
    override fun bindingViewClass(): Class<ItemSelectLayoutBinding> {
        return ItemSelectLayoutBinding::class.java
    }

    /**
     * lateinit: set in initView and read by FavDeleteClickListener, so deletes work only after
     * initView has run.
     */
    lateinit var dao: DeepFavDao
    override fun initView() {
        root.translateTitle.text = "Collection"
        val langAdapter = DeepFavChooseAdapter(arrayListOf())
        // The adapter reaches this callback only through FavSelectClickListener, which does
        // nothing if no listener is set.
        langAdapter.listener = object : AdapterListener {
            override fun onItemSelect(favorite: FavoriteItem) {
                DeepTranslateActivity.autoTranslate(this@FavActivity, favorite.content, 0)
            }
        }
        root.langvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        root.langvList.adapter = langAdapter
        dao =
            TranslateLanvDatabase.getDatabase(this).translateFavDao()
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            dao.getAll().collect {
                // Each emission is the full current table contents, so the whole list is swapped
                // rather than merged.
                langAdapter.list = it
                // With no diffing, every visible row is rebound on each database change.
                langAdapter.notifyDataSetChanged()
            }
        }
        root.translateBack.setOnClickListener(TranslateBackClickListener(this))
    }

    inner class DeepFavChooseAdapter(var list: List<FavoriteItem>) : RecyclerView.Adapter<ViewHolder>() {
        var listener: AdapterListener? = null
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns DeepFavViewHolder.
            holder as DeepFavViewHolder
            val langItem = list[position]
            holder.binding.deep.text = langItem.content
            // Listeners are made again on every bind, so a recycled row always acts on the item it
            // currently shows.
            holder.binding.deepIcon.setOnClickListener(FavDeleteClickListener(this@FavActivity, langItem))
            holder.binding.rootView.setOnClickListener(FavSelectClickListener(this, langItem))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CardFavItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_fav_item, parent, false)
            )
            return DeepFavViewHolder(binding.root)
        }

        inner class DeepFavViewHolder(itemView: View) : ViewHolder(itemView) {
            val binding: CardFavItemBinding = CardFavItemBinding.bind(itemView)
        }
    }

    interface AdapterListener {
        fun onItemSelect(favorite: FavoriteItem)
    }
}
