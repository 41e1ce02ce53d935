/*
 * Lists translation languages in a RecyclerView, with each row showing the language's local name
 * and an icon picked from its load state. For a language that is not downloaded, tapping the icon
 * or the row starts a model download. For a downloaded language, tapping the icon deletes its
 * model and tapping the row passes it to the listener. Before each download or delete, the code
 * shows a dialog, calls ADLoader's timerRequester and showIllegal, sets the state to 2 and saves
 * it through the dao. The Firebase result then goes to TranlateManager's listeners. The activity
 * is held weakly, so these taps do nothing once it has been collected.
 */
package translate.oc.cat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.deep.translator.text.voice.R
import com.google.firebase.ml.common.modeldownload.FirebaseModelDownloadConditions
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager
import com.google.firebase.ml.common.modeldownload.FirebaseRemoteModel
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.databinding.CardLanguageItemBinding
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.taget.TransLang
import translate.oc.cat.utils.view.ThemeDialog

class DeepLaungvChooseAdapter(
    var list: List<TransLang>,
    var weakReference: WeakReference<BaseActivity<*>>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only row taps on a downloaded language (state 1) use this listener, and those taps are
     * ignored while it is null.
     */
    var listener: AdapterStateListener? = null

    interface AdapterStateListener {
        fun onItemSelect(lang: TransLang)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only DeepLaungvViewHolder instances.
        val laungvViewHolder = holder as DeepLaungvViewHolder
        val lang = list[position]
        laungvViewHolder.binding.deep.setText(lang.localName)
        // langLoadState: 0 = not downloaded, 1 = downloaded, 2 = in progress
        laungvViewHolder.binding.deepIcon
            .setImageResource(
                when (lang.langLoadState) {
                    1 -> R.mipmap.deep_delet
                    2 -> R.mipmap.deep_loading

                    else -> R.mipmap.deep_download
                }
            )
        // The lang captured at bind time is checked when the tap happens, so a state change made
        // after binding is still seen. A tap in state 2 falls into the empty else branch and does
        // nothing.
        laungvViewHolder.binding.deepIcon.setOnClickListener {
            when (lang.langLoadState) {
                0 -> {
                    laungvViewHolder.doDownload(lang)
                }

                1 -> {
                    var activity = weakReference.get()
                    if (activity != null) {
                        val dialog = ThemeDialog(activity)
                        dialog.show()
                        // The coroutine runs in the activity's lifecycleScope, so it is cancelled
                        // along with that activity's lifecycle.
                        activity.lifecycleScope.launch {
                            ADLoader.timerRequester(ADLoader.editPKGInters, 2000, 8000L)
                            ADLoader.showIllegal(ADLoader.editPKGInters, activity) { }
                            // The state is set to 2 before the delete starts, so further taps on
                            // this item reach the empty else branch until a listener changes the
                            // state again.
                            lang.langLoadState = 2
                            TranlateManager.dao.update(lang)
                            val firebaseRemoteModel: FirebaseRemoteModel =
                                FirebaseTranslateRemoteModel.Builder(lang.firebaseLanCode).build()
                            FirebaseModelManager.getInstance()
                                .deleteDownloadedModel(firebaseRemoteModel)
                                .addOnSuccessListener(TranlateManager.deleteSuccessListener(lang, laungvViewHolder))
                                .addOnFailureListener(TranlateManager.deleteFailureListener(lang, laungvViewHolder))
                            // The dialog closes once the listeners are registered, while the
                            // Firebase delete may still be running.
                            dialog.dismiss()

                        }
                    }
                }

                else -> {

                }
            }
        }
        // A row tap in state 0 downloads just like an icon tap, but in state 1 it selects the
        // language instead of deleting it.
        laungvViewHolder.binding.rootView.setOnClickListener {
            when (lang.langLoadState) {
                0 -> {
                    laungvViewHolder.doDownload(lang)
                }

                1 -> {
                    if (listener != null) {
                        listener!!.onItemSelect(lang)
                    }
                }

                else -> {

                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardLanguageItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_language_item,
                parent, false
            )
        )
        // Only the root view is passed on, and the holder binds it again itself.
        return DeepLaungvViewHolder(binding.root)
    }

    /**
     * The class is inner so it can reach the adapter's weakReference. It passes itself to
     * TranlateManager as the LangvModifyListener for its own download or delete, and its callbacks
     * here are empty.
     */
    inner class DeepLaungvViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        TranlateManager.LangvModifyListener {
        var binding = CardLanguageItemBinding.bind(itemView)

        override fun onSucc() {
        }

        override fun onFaild() {

        }

        fun doDownload(lang: TransLang) {
            var activity = weakReference.get()
            if (activity != null) {
                val dialog = ThemeDialog(activity)
                dialog.show()
                activity.lifecycleScope.launch {
                    ADLoader.timerRequester(ADLoader.editPKGInters, 2000, 8000L)
                    ADLoader.showIllegal(ADLoader.editPKGInters, activity) { }
                    lang.langLoadState = 2
                    TranlateManager.dao.update(lang)
                    val firebaseRemoteModel: FirebaseRemoteModel =
                        FirebaseTranslateRemoteModel.Builder(lang.firebaseLanCode).build()

                    // No requirements are set on the builder, so the download is not limited to
                    // Wi-Fi or charging.
                    val installConditions = FirebaseModelDownloadConditions
                        .Builder()
                        .build()

                    FirebaseModelManager.getInstance()
                        .download(firebaseRemoteModel, installConditions)
                        .addOnSuccessListener(TranlateManager.downloadSuccessListener(lang, this@DeepLaungvViewHolder))
                        .addOnFailureListener(TranlateManager.downloadFailureListener(lang, this@DeepLaungvViewHolder))
                    // As with the delete, the dialog closes before the download finishes, and
                    // TranlateManager's listeners receive the result.
                    dialog.dismiss()
                }
            }
        }
    }

}
