/*
 * Click listener that hands a tap to the activity's backFun, which runs its usual back press.
 */
package translate.oc.cat

import android.view.View

/** Goes back from the activity, through its own back handling. */
class TranslateBackClickListener(private val activity: BaseActivity<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.backFun()
    }
}
