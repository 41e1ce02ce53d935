/*
 * Reads synced flags and the install referrer from shared preferences, and decides whether the
 * guide should show. The decision also uses a per-day counter, stored under a key that ends with
 * today's date.
 */
package translate.oc.cat.ad

import androidx.core.content.edit
import com.github.shadowsocks.bg.BaseService
import java.text.SimpleDateFormat
import java.util.Date
import translate.oc.cat.App
import translate.oc.cat.secure.SecureManager
import translate.oc.cat.sp

object RemoteSync {
    val installRefer: String
        get() = App.INS.sp().getString("install_refer", "") ?: ""

    val vShow: String
        get() = App.INS.sp().getString("v_show", "") ?: ""

    val showHome: String
        get() = App.INS.sp().getString("show_home", "") ?: ""

    /**
     * An empty string when no referrer was ever saved, so such users never count as referrer
     * users.
     */
    val isReferUser: Boolean
        get() = installRefer.contains("fb4a")

    // Counter is kept per date
    var showCount: Int
        get() = App.INS.sp().getInt("v_show_c_" + SimpleDateFormat("yyyy-MM-dd").format(Date()), 0)
        set(value) = App.INS.sp().edit {
            putInt("v_show_c_" + SimpleDateFormat("yyyy-MM-dd").format(Date()), value)
        }

    fun showGuide(): Boolean {
        if (SecureManager.connectionState.value == BaseService.State.Connected) {
            return false
        }
        // Caps the guide at four showings per date; a new date reads a fresh key that starts from
        // 0.
        if(showCount >= 4) {
            return false
        }
        // Shows only for "on", or for "on_refer" with a referrer user; e.g. "on_refer" without the
        // marker gives !(true && true) = false.
        return !(vShow != "on" && !(vShow == "on_refer" && isReferUser))
    }

}
