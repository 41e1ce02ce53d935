/*
 * Wires shared state once per process, before any screen runs. It hands the context, the three
 * DAOs and a TextToSpeech to the TranlateManager singleton, fills the language table if it is
 * empty, then registers for activity callbacks. The callbacks count started activities. When a
 * stop takes the count to zero, the app is marked as in the background, and the next first start
 * checks the two flags before reopening InitActivity.
 */
package translate.oc.cat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.google.firebase.FirebaseApp
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage
import translate.oc.cat.dao.TranslateLanvDatabase
import translate.oc.cat.manager.TranlateManager
import translate.oc.cat.taget.TransLang

/**
 * Joins the app's parts at start: the database and its DAOs, speech, the language table and its
 * model states. A return from the background reopens InitActivity with LANC_RESU, unless an ad is
 * showing or canNotLoad is set.
 */
class App : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        lateinit var INS: App

        /**
         * Both flags are set outside this class; either one being true skips the relaunch on
         * return.
         */
        var adIsShowing = false
        var canNotLoad = false
    }

    private var startedActivities = 0
    private var inBackground = false

    override fun onCreate() {
        super.onCreate()
        INS = this
        FirebaseApp.initializeApp(this)
        val database = TranslateLanvDatabase.getDatabase(this)
        TranlateManager.context = this
        TranlateManager.dao = database.translateLangvDao()
        TranlateManager.historyDao = database.translateHistoryDao()
        TranlateManager.favDao = database.translateFavDao()
        // TranlateManager is passed as the init listener, so it receives TextToSpeech's status
        // callback.
        TranlateManager.speech = TextToSpeech(this, TranlateManager)
        // Seeding runs only on an empty table, so later launches keep the stored rows and their
        // langLoadState values.
        if (TranlateManager.dao.queryCount() == 0) {
            TranlateManager.dao.insertAll(FirebaseTranslateLanguage.getAllLanguages().map { language ->
                TransLang().apply {
                    firebaseLanCode = language
                    localLanCode = FirebaseTranslateLanguage.languageCodeForLanguage(language)
                }
            })
        }
        // Runs after the seed, so on a first launch both calls see a filled table.
        TranlateManager.setInitLanvg()
        TranlateManager.updateDownload(TranlateManager.dao.getAllList())
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the count from before this start, so only a move from 0 to 1
        // after a spell in the background can relaunch.
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false
            if (!adIsShowing && !canNotLoad && activity !is InitActivity) {
                activity.startActivity(Intent(activity, InitActivity::class.java).putExtra("LANC_RESU", true))
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop caused by a configuration change such as rotation does not mark the app as
        // backgrounded.
        if (--startedActivities == 0 && !activity.isChangingConfigurations) inBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
