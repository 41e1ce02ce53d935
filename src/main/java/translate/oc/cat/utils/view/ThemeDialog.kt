/*
 * A dialog that can't be cancelled: back presses and outside taps leave it open, so the code that
 * shows it must dismiss it.
 */
package translate.oc.cat.utils.view

import android.app.Activity
import android.app.Dialog
import translate.oc.cat.databinding.ThemeDialogBinding

/** The waiting dialog shown while a job runs. */
class ThemeDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(ThemeDialogBinding.inflate(layoutInflater).root)
        // Turns off both back-press and outside-touch dismissal.
        setCancelable(false)
    }
}
