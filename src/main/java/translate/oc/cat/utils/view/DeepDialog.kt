/*
 * Dialog built from CommonDialogBinding, with both cards wired at construction, so the caller only
 * has to show it.
 */
package translate.oc.cat.utils.view

import android.app.Dialog
import android.content.Context
import translate.oc.cat.databinding.CommonDialogBinding

/** The guide dialog: its action runs [action] and closes it, its cross only closes it. */
class DeepDialog(context: Context, action: () -> Unit) : Dialog(context) {
    init {
        val binding = CommonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cardAction.setOnClickListener {
            // The action runs before the dialog closes, so if it throws, dismiss is not reached.
            action()
            dismiss()
        }
        binding.cardCross.setOnClickListener { dismiss() }
    }
}
