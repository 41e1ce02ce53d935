/*
 * Shows the languages stored in the local database and lets the user pick one for the side named
 * by the srcType extra. initView calls ADLoader.requestIllegal for two ad keys, wires the native
 * ad into translateCard, and collects the DAO flow into the adapter so the list follows database
 * changes. When the adapter reports a selection, the language is stored on TranslateObserver,
 * observers are notified and the screen closes. Back presses go through ADLoader.showIllegal
 * before the dispatcher handles them.
 */
package translate.oc.cat

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.databinding.DeepNativeAdViewBinding
import translate.oc.cat.databinding.ItemSelectLayoutBinding
import translate.oc.cat.manager.TranslateObserver
import translate.oc.cat.taget.TransLang
import translate.oc.cat.taget.TranslateUnit
import java.lang.ref.WeakReference

class CountryLaunguageActivity : BaseActivity<ItemSelectLayoutBinding>(),
        DeepLaungvChooseAdapter.AdapterStateListener {

    companion object {
        /** The action that opens the picker for the unit's side. */
        fun updateTranslateUnit(activity: BaseActivity<*>, translateUnit: TranslateUnit): () -> Unit =
            StartCountryActivityAction(activity, translateUnit)
    }

    /**
     * Read once on first use. It is 0 when the extra is absent, which matches neither branch in
     * onItemSelect, so a pick then only notifies observers and closes.
     */
    private val srcType: Int by lazy {
        intent.getIntExtra("srcType", 0)
    }

    private lateinit var dao: TransLang.DeepTranslateDao

    override fun initView() {
        ADLoader.requestIllegal(ADLoader.editPKGInters)
        ADLoader.requestIllegal(ADLoader.lanBackInters)

        root.translateTitle.let {
            it.text = "Country"
        }

        ADLoader.lanChooseNativeAD.let { nv ->
            nv.onNativeLoaded = {
                lifecycleScope.launchWhenResumed {
                    ADLoader.lanChooseNativeAD.showNativeView(
                            root.translateCard, DeepNativeAdViewBinding.inflate(
                            layoutInflater, root.translateCard, false
                    ).rootView
                    )
                }
            }

            // After a click the card is emptied and a new ad requested, which onNativeLoaded then
            // shows.
            nv.onNativeClickListener = {
                root.translateCard.removeAllViews()
                ADLoader.lanChooseNativeAD.requestNative()
            }

            nv.requestNative()

            // Also tries to show an ad on resume without waiting for the load callback.
            lifecycleScope.launchWhenResumed {
                ADLoader.lanChooseNativeAD.showNativeView(
                        root.translateCard, DeepNativeAdViewBinding.inflate(
                        layoutInflater, root.translateCard, false
                ).rootView
                )
            }
        }

        val adapter = DeepLaungvChooseAdapter(ArrayList(), WeakReference(this))
        adapter.listener = this@CountryLaunguageActivity

        root.langvList.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        dao = TranslateLanvDatabase.getDatabase(this).translateLangvDao()

        lifecycleScope.launch {
            // Each emission replaces the whole list and redraws every row.
            dao.getAll().collect {
                adapter.list = it
                adapter.notifyDataSetChanged()
            }
        }

        root.translateBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun bindingViewClass() = ItemSelectLayoutBinding::class.java

    override fun onBackPressed() {
        // Back navigation happens only when ADLoader invokes this callback.
        ADLoader.showIllegal(ADLoader.lanBackInters, this) { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onItemSelect(lang: TransLang) {
        // Rows whose langLoadState is not 1 are ignored and the picker stays open.
        if (lang.langLoadState == 1) {
            if (srcType == 1) {
                TranslateObserver.sourceLangv = lang
            } else if (srcType == TranslateUnit.TARGET) {
                TranslateObserver.targetLangv = lang
            }

            TranslateObserver.notifyObservers()
            finish()
        }
    }
}
