/*
 * Serves as the home screen. On creation it hands a Shadowsocks service connection to
 * SecureManager, may open SecureActivity or show a guide dialog depending on RemoteSync flags, and
 * wires each home button to another screen, most of them through showIllegal with the
 * coreEnterInters ad. The mainNativeAD callbacks fill root.mainCard and stamp lastFillNative.
 * onStart reads that stamp and requests and shows the card again only when more than 2000 ms have
 * passed. onStart also preloads the ads that later screens use, and onDestroy stops the service
 * and then ends the process.
 */
package translate.oc.cat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.ShadowsocksConnection
import kotlinx.coroutines.launch
import translate.oc.cat.ad.ADLoader.coreBackInters
import translate.oc.cat.ad.ADLoader.coreEnterInters
import translate.oc.cat.ad.ADLoader.mainNativeAD
import translate.oc.cat.ad.ADLoader.requestIllegal
import translate.oc.cat.ad.ADLoader.showIllegal
import translate.oc.cat.ad.ADLoader.translateIntersAD
import translate.oc.cat.ad.ADLoader.translateNative
import translate.oc.cat.ad.ADLoader.vpnHomeNativeAD
import translate.oc.cat.ad.RemoteSync
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.databinding.ActivityMainBinding
import translate.oc.cat.databinding.DeepMidNativeAdViewBinding
import translate.oc.cat.fav.FavActivity
import translate.oc.cat.history.HistoryActivity
import translate.oc.cat.ocr.OCRActivity
import translate.oc.cat.other.WebActivity
import translate.oc.cat.secure.SecureActivity
import translate.oc.cat.secure.SecureManager
import translate.oc.cat.utils.view.DeepDialog
import translate.oc.cat.voice.VoiceActivity

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * The camera button checks every entry here, but onRequestPermissionsResult reads only the
     * first grant result, so adding an entry means changing that handler too.
     */
    val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

    /**
     * The dialog is created lazily, on first use. Its callback opens SecureActivity with the
     * "auto" extra set to true.
     */
    val guideDialog by lazy {
        DeepDialog(this) {
            startActivity(Intent(this, SecureActivity::class.java).apply {
                putExtra("auto", true)
            })
        }
    }


    override fun bindingViewClass(): Class<ActivityMainBinding> = ActivityMainBinding::class.java

    override fun initView() {
        // SecureManager gets the connection before connect is called, and it is also passed as the
        // callback of that call.
        val connection = ShadowsocksConnection()
        SecureManager.connection = connection
        connection.connect(this, SecureManager)
        connection.bandwidthTimeout = 3000
        // Only the first matching branch runs, so when the showHome condition holds, the guide
        // dialog is skipped even if showGuide() is true.
        when {
            RemoteSync.showHome == "v" || (RemoteSync.showHome == "v_refer" && RemoteSync.isReferUser) -> {
                startActivity(Intent(this, SecureActivity::class.java))
            }
            // The isShowing check keeps a visible dialog from being shown twice. showCount grows
            // only when the dialog is actually shown, for example from 0 to 1 on its first
            // display.
            RemoteSync.showGuide() && !guideDialog.isShowing -> {
                guideDialog.show()
                RemoteSync.showCount++
            }
        }



        // This runs in the activity's lifecycle scope and is cancelled with it. It only logs the
        // row count under the "TEST" tag.
        lifecycleScope.launch {
            TranslateLanvDatabase.getDatabase(applicationContext).translateLangvDao().also {
                debugTag("TEST" ,"${it.queryCount()}!!!")
            }
        }

        root.deepTranslate.setOnClickListener {
            // The new screen opens from inside the callback given to showIllegal, after the
            // coreEnterInters ad step.
            showIllegal(coreEnterInters,this){
                startActivity(Intent(this, DeepTranslateActivity::class.java))
            }
        }

        root.deepNetOption.setOnClickListener {
            showIllegal(coreEnterInters,this){
                startActivity(Intent(this, SecureActivity::class.java))
            }
        }

        root.deepHomeOption.setOnClickListener {
            root.rootView.openDrawer(GravityCompat.START, true)
        }

        root.shareDeep.setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=$packageName")
            shareIntent.type = "text/plain"
            startActivity(Intent.createChooser(shareIntent, null))
        }

        root.rateUsDeep.setOnClickListener {
            // The first attempt is limited to the store app's package. If startActivity throws,
            // for example because that app is missing, the catch sends the same link with no
            // package so any handler can open it.
            try {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    setPackage("com.android.vending")
                }.also {
                    startActivity(it)
                }
            }catch (e : Exception){
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                }.also {
                    startActivity(it)
                }
            }
        }

        root.privacyPriv.setOnClickListener {
            startActivity(Intent(this,WebActivity::class.java))
        }

        // An empty listener makes the panel clickable, so taps on it are consumed and never reach
        // views behind it.
        root.slidePlane.setOnClickListener { }

        root.deepVoice.setOnClickListener {
            showIllegal(coreEnterInters,this){
                startActivity(Intent(this, VoiceActivity::class.java))
            }
        }

        root.deepCamera.setOnClickListener {
            // all() is true only when every entry is granted. Otherwise the request goes out under
            // code 2031 and its result arrives in onRequestPermissionsResult.
            if (PERMISSIONS_REQUIRED.all {
                    ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }){
                showIllegal(coreEnterInters,this){
                    startActivity(Intent(this, OCRActivity::class.java))
                }
            }else{
                requestPermissions(PERMISSIONS_REQUIRED, 2031)
            }
        }

        root.deepCollection.setOnClickListener {
            startActivity(Intent(this, FavActivity::class.java))
        }

        root.deepHistory.setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }


        mainNativeAD.onNativeLoaded = {
            lifecycleScope.launchWhenResumed {
                lastFillNative = System.currentTimeMillis()
                mainNativeAD.showNativeView(root.mainCard, DeepMidNativeAdViewBinding.inflate(layoutInflater, root.mainCard, false).rootView)
            }
        }

        mainNativeAD.onNativeClickListener = {
            root.mainCard.removeAllViews()
            mainNativeAD.requestNative()
        }

        mainNativeAD.onNativeLoadFailed = {
        }
    }

    /**
     * Holds milliseconds since the epoch. Starting at 0 makes the first onStart always pass its
     * 2000 ms check.
     */
    var lastFillNative : Long = 0

    override fun onDestroy() {
        Core.stopService()
        Process.killProcess(Process.myPid())
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            2031 ->{
                // Only one permission (CAMERA) is ever requested under this code, so index 0 is
                // its result; an interrupted request returns no result and counts as denied.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    // After the grant, OCRActivity opens directly, without the showIllegal step
                    // that the button uses.
                    startActivity(Intent(this, OCRActivity::class.java))
                }else{
                    Toast.makeText(this,"Permission request denied",Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // This is the same guide check as in initView, so each return to this activity can show
        // the dialog again while showGuide() allows it.
        if (RemoteSync.showGuide() && !guideDialog.isShowing){
            guideDialog.show()
            RemoteSync.showCount++
        }
    }

    //冷启动 && Home 返回
    override fun onStart() {
        super.onStart()

        // For example, with a last fill at 10000 and onStart at 11500, the gap of 1500 is not over
        // 2000, so nothing is requested. At 12500 the card is requested and filled again.
        if (System.currentTimeMillis() - lastFillNative > 2000){
            mainNativeAD.requestNative()
            lifecycleScope.launchWhenResumed {
                lastFillNative = System.currentTimeMillis()
                mainNativeAD.showNativeView(root.mainCard, DeepMidNativeAdViewBinding.inflate(layoutInflater, root.mainCard, false).rootView)
            }
        }

        // These requests run on every start, whatever time has passed, and they preload the ads
        // that other screens use.
        translateNative.requestNative()

        translateIntersAD.requestInters()

        vpnHomeNativeAD.requestNative()

        requestIllegal(coreEnterInters)

        requestIllegal(coreBackInters)
    }
}
