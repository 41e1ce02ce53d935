/*
 * Acts as three different callbacks: a picked-image result handler, an IME content-commit handler
 * and a remote-config fetch handler. Each one casts the single stored target to the type it needs.
 * The fetch handler parses the ad settings and a server list, and rebuilds the stored profiles
 * from that list. It then writes the raw values into shared preferences, where RemoteSync reads
 * the flags back.
 */
package translate.oc.cat.ad

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.oc.cat.App
import translate.oc.cat.ocr.OCRActivity
import translate.oc.cat.ocr.OCRActivityPickMedia
import translate.oc.cat.sp

class RemoteSyncListener :
    OnCompleteListener<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    ActivityResultCallback<Uri?> {
    // A View, the remote config holder or an OCRActivity, depending on the constructor used
    private val target: Any

    constructor(v: View) {
        target = v
    }

    constructor(config: FirebaseRemoteConfig) {
        target = config
    }

    constructor(activity: OCRActivity) {
        target = activity
    }

    override fun onActivityResult(uri: Uri?) {
        // Throws ClassCastException if this listener was built with a constructor other than the
        // OCRActivity one.
        val activity = target as OCRActivity
        // A cancelled pick delivers null and launches nothing, yet App.canNotLoad is cleared in
        // both cases.
        if (uri != null) {
            activity.lifecycleScope.launch(Dispatchers.IO, block = OCRActivityPickMedia(activity, uri))
        }
        App.canNotLoad = false
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val editorInfo = target as View
        // Read permission is requested only on API 25+ when the IME set the grant flag; if that
        // request throws, the content is refused by returning false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
        }
        // Wraps the content URI and its MIME description as a ClipData marked as coming from the
        // input method.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            // Copies opts, or starts an empty bundle when it is null, and attaches the platform
            // InputContentInfo under the androidx extra key.
            val extrasBundle = if (opts == null) Bundle() else Bundle(opts)
            extrasBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo.unwrap() as InputContentInfo?)
            extrasBundle
        } else {
            opts
        })
        // performReceiveContent returns the part that was not consumed, so true means the view
        // took all of it.
        return ViewCompat.performReceiveContent(editorInfo, builder.build()) == null
    }

    override fun onComplete(task: Task<Any?>) {
        val config = target as FirebaseRemoteConfig
        // A failed fetch does nothing, so the previously stored preferences and profiles stay as
        // they are.
        if (task.isSuccessful) {
            val adConfig = config.getString("deep_ad_config")
            // An empty or malformed value leaves remoteAdConfig unchanged, because parse errors
            // are swallowed. The raw string is still saved below, even when empty.
            if (adConfig.isNotEmpty()) {
                kotlin.runCatching {
                    DeepCacheAdManager.remoteAdConfig = Gson().fromJson(adConfig, RemoteAdConfig::class.java)
                }
            }
            App.INS.sp().edit {
                putString("deep-ad-config", adConfig)
            }
            Log.i("RemoteSync", "adConfig " + adConfig)
            val serverInfo = config.getString("deep_v_config")
            Log.d("severInfolll", "==== : ${serverInfo.length}")
            if(serverInfo.isNotEmpty()) {
                // Any exception from parsing or from the database calls is swallowed here.
                kotlin.runCatching {
                    val servers = Gson().fromJson<List<RemoteServer>>(serverInfo, RemoteServerListType().type)
                    // Existing profiles are wiped only when the list parses to at least one
                    // server; an empty list keeps them.
                    if(!servers.isNullOrEmpty()) {
                        PrivateDatabase.profileDao.deleteAll()
                        DirectBoot.clean()
                        for(serv in servers) {
                            // Each profile starts with id 0 and then takes the id returned by
                            // create. Its userOrder comes from nextOrder, or 0 when that returns
                            // null.
                            val prof = Profile(
                                id = 0,
                                name = serv.sName,
                                host = serv.sHost,
                                remotePort = serv.port,
                                password = serv.pwd,
                                method = serv.method)
                            prof.userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
                            prof.id = PrivateDatabase.profileDao.create(prof)
                        }
                    }
                }
            }
            App.INS.sp().edit {
                putString("deep-serv-config", serverInfo)
            }
            Log.i("RemoteSync", "server " + serverInfo.length)
            // v_show and show_home are saved for RemoteSync's getters; ad_show is saved under its
            // own key.
            val vShow = config.getString("v_show")
            App.INS.sp().edit {
                putString("v_show", vShow)
            }
            Log.i("RemoteSync", "vShow " + vShow)
            val showHome = config.getString("show_home")
            App.INS.sp().edit {
                putString("show_home", showHome)
            }
            Log.i("RemoteSync", "show_home " + showHome)
            val adShow = config.getString("ad_show")
            App.INS.sp().edit {
                putString("ad_show", adShow)
            }
            Log.i("RemoteSync", "ad_show " + adShow)
        }
    }
}
