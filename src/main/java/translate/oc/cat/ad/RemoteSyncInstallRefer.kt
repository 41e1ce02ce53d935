package translate.oc.cat.ad

import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import translate.oc.cat.App
import translate.oc.cat.sp

/** The block that InitActivity launches to fetch the install referrer. */
class RemoteSyncCheckInstallRefer : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkInstallRefer()
}

/**
 * Returns as soon as the connection is started. The referrer is saved later, in the callback, and
 * only on OK; the connection ends there whatever the answer.
 */
suspend fun checkInstallRefer() {
    val client: InstallReferrerClient = InstallReferrerClient.newBuilder(App.INS).build()
    client.startConnection(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                App.INS.sp().edit {
                    putString("install_refer", client.installReferrer.installReferrer)
                }
            }
            client.endConnection()
        }

        // Disconnects are ignored and nothing retries.
        override fun onInstallReferrerServiceDisconnected() {
        }
    })
}
