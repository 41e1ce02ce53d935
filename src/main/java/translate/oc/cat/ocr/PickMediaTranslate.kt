/*
 * Recognizes the text of a picked image and passes it to the translation screen, with a progress
 * view shown while this runs; OCRActivityPickMedia wraps the call as a suspend block and ignores
 * its scope.
 */
package translate.oc.cat.ocr

import android.net.Uri
import android.view.View
import kotlinx.coroutines.CoroutineScope
import translate.oc.cat.DeepTranslateActivity
import translate.oc.cat.toast

/** The block that recognizes the text of the image at uri and translates it. */
class OCRActivityPickMedia(private val activity: OCRActivity, private val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.pickMediaAndTranslate(uri)
}

private suspend fun OCRActivity.pickMediaAndTranslate(uri: Uri) {
    // Posted so that the view changes on its UI thread.
    root.rootView.post { root.pickMediaProgress.visibility = View.VISIBLE }
    val result = decodeImage(uri)
    when {
        result.isSuccess -> {
            DeepTranslateActivity.autoTranslate(this, result.text, 1)
        }
        else -> {
            toast("Decode picture failed,please try again")
        }
    }
    // Reached after either branch, so the progress view is hidden whether decoding succeeded or
    // failed.
    root.rootView.post { root.pickMediaProgress.visibility = View.GONE }

}
