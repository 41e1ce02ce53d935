package translate.oc.cat.ad

import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClientImpl
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.sp
import translate.oc.cat.App

/**
 * Returns as soon as the connection is started. The referrer is saved later, in the callback, and
 * only on OK.
 */
suspend fun checkInstallRefer() {
    val client: InstallReferrerClient = InstallReferrerClientImpl(App.INS)
    client.startConnection(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                App.INS.sp().edit {
                    putString("install_refer", client.installReferrer.installReferrer)
                }
            }
        }

        // Disconnects are ignored and nothing retries.
        override fun onInstallReferrerServiceDisconnected() {
        }
    })
}
