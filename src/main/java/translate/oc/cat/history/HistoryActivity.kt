/*
 * Shows the stored translation history as a vertical list and refreshes it each time the history
 * flow emits. When a row is tapped, its language code is looked up, the shared TranslateObserver
 * source language is updated and observers are notified. DeepTranslateActivity is then started
 * with the row's text. Each row also offers copy, speech, favourite and delete actions, which go
 * through TranlateManager and separate click listener classes.
 */
package translate.oc.cat.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.deep.translator.text.voice.R
import kotlinx.coroutines.launch
import translate.oc.cat.BaseActivity
import translate.oc.cat.DeepTranslateActivity
import translate.oc.cat.TranslateBackClickListener
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.databinding.CardHistoryItemBinding
import translate.oc.cat.databinding.ItemSelectLayoutBinding
import translate.oc.cat.fav.FavStoreClickListener
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.taget.DeepHistoryDao
import translate.oc.cat.taget.History

class HistoryActivity: BaseActivity<ItemSelectLayoutBinding>() {

    /**
     * This is assigned in initView just before collection starts, so reading it earlier throws.
     */
    lateinit var dao : DeepHistoryDao

    override fun initView() {
        root.translateTitle.setText("History")
        // The list starts empty, so no rows appear until the first emission from dao.getAll().
        val adapter = DeepHistoryChooseAdapter(ArrayList())
        adapter.listener = object : AdapterListener{
            override fun onItemSelect(content: History) {
                // If no language row matches the item's transLan, the source language stays
                // unchanged, but the translation below still starts.
                val lang = TranslateLanvDatabase.getDatabase(this@HistoryActivity).translateLangvDao().queryByLC(content.transLan)
                lang?.let {
                    TranslateObserver.sourceLangv = lang
                    TranslateObserver.notifyObservers()
                }
                DeepTranslateActivity.autoTranslate(this@HistoryActivity,content.content,0)
            }
        }
        root.langvList.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        root.langvList.adapter = adapter
        dao = TranslateLanvDatabase.getDatabase(this).translateHistoryDao()
        // The collection lasts as long as lifecycleScope does. Each emission replaces the whole
        // list, and notifyDataSetChanged rebinds every visible row, which also rechecks each
        // favourite icon.
        lifecycleScope.launch {
            dao.getAll().collect{
                adapter.list =it
                adapter.notifyDataSetChanged()
            }
        }
        root.translateBack.setOnClickListener(TranslateBackClickListener(this))
    }

    interface AdapterListener{
        fun onItemSelect(content : History)
    }
    /**
     * list is mutable so the collector can swap it. listener is nullable, so taps before it is
     * assigned do nothing.
     */
    inner class DeepHistoryChooseAdapter(var list: List<History>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        var listener : AdapterListener? = null

        inner class DeepHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = CardHistoryItemBinding.bind(itemView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DeepHistoryViewHolder(CardHistoryItemBinding.bind(LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_history_item, parent, false)).root)
        }

        override fun getItemCount(): Int {
           return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list.get(position)
            (holder as DeepHistoryViewHolder).binding.targetContent.text = item.content

            // The root, card area and text all call the same selection, so a tap anywhere on the
            // card except the action icons opens the translation.
            holder.binding.rootView.setOnClickListener {
                listener?.onItemSelect(item)
            }

            holder.binding.cardTextAre.setOnClickListener {
                listener?.onItemSelect(item)
            }

            holder.binding.targetContent.setOnClickListener {
                listener?.onItemSelect(item)
            }

            holder.binding.deepTargetCopy.setOnClickListener {
                // The text is read from the view when clicked, and it matches item.content as set
                // during binding.
                val s = holder.binding.targetContent.text.toString()
                lifecycleScope.launch { TranlateManager.copy(this@HistoryActivity,s) }
            }

            holder.binding.deepTargetSound.setOnClickListener {
                val s = holder.binding.targetContent.text.toString()
                lifecycleScope.launch { TranlateManager.voice(this@HistoryActivity,s) }
            }

            holder.binding.deepTargetStore.setOnClickListener(FavStoreClickListener(item,holder))
            // The icon shows whether a favourite with exactly this content existed at bind time.
            // It only changes when the row is bound again.
            holder.binding.deepTargetStore.setImageResource(if (TranlateManager.favDao.queryByContent(item.content) != null)
                R.mipmap.deep_light_store else R.mipmap.deep_icon_store)
            // The delete listener gets the activity and this row's History item. Any removal then
            // reaches the list through the collected flow, not through this adapter directly.
            holder.binding.targetClean.setOnClickListener(HistoryDeleteClickListener(this@HistoryActivity,item))
        }
    }

    override fun bindingViewClass(): Class<ItemSelectLayoutBinding> {
        return ItemSelectLayoutBinding::class.java
    }
}
