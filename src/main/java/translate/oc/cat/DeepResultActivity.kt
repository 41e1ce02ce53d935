/*
 * Shows the result screen after a connect or disconnect. The boolean extra "concc" chooses the
 * open or closed icon and controls whether the city bar is visible. The current profile is looked
 * up by DataStore.profileId to fill the city name. The shared native ad loader ADLoader.vConnectN
 * is then wired to vCard.
 */
package translate.oc.cat

import android.database.sqlite.SQLiteCantOpenDatabaseException
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.deep.translator.text.voice.R
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import java.io.IOException
import java.sql.SQLException
import timber.log.Timber
import translate.oc.cat.ad.ADLoader
import translate.oc.cat.databinding.ActivityDeepResultBinding
import translate.oc.cat.databinding.DeepNativeAdViewBinding

class DeepResultActivity : BaseActivity<ActivityDeepResultBinding>()  {
    override fun bindingViewClass(): Class<ActivityDeepResultBinding> {
        return ActivityDeepResultBinding::class.java;
    }

    override fun initView() {
        val isOpen = intent.getBooleanExtra("concc", false)

        root.run {
            translateBack.setOnClickListener(TranslateBackClickListener(this@DeepResultActivity))
            resultIcon.setImageResource(if (isOpen) R.mipmap.result_open else R.mipmap.result_close)
            cityBar.isGone = !isOpen
            // A database that cannot be opened is rethrown as IOException, which ends initView.
            // Any other SQLException is logged and leaves profile null, so the city shows
            // "#Unknow".
            val profile = try {
                PrivateDatabase.profileDao[DataStore.profileId]
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                Timber.w(e)
                null
            }
            cityContent.text = profile?.name ?: "#Unknow"

            // The callbacks are set before requestNative, so a load that finishes later calls into
            // this screen. A click on the ad empties vCard and requests a new ad.
            ADLoader.vConnectN.run {
                onNativeLoaded = {
                    lifecycleScope.launchWhenResumed {
                        showNativeView(vCard, DeepNativeAdViewBinding.inflate(layoutInflater, vCard, false).root)
                    }
                }
                onNativeClickListener = {
                    vCard.removeAllViews()
                    requestNative()
                }
                requestNative()
            }
            // A show is also attempted once the activity is resumed, separately from the
            // onNativeLoaded callback above.
            lifecycleScope.launchWhenResumed {
                ADLoader.vConnectN.showNativeView(vCard, DeepNativeAdViewBinding.inflate(layoutInflater, vCard, false).root)
            }
        }
    }

}
