package translate.oc.cat.ocr

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ExifInterface
import android.media.Image
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.ArrayBlockingQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

/**
 * Capture callback that resumes [cont] with the first image taken from [imageQueue].
 */
internal class TakePhotoCaptureCallback(
        private val activity: OCRActivity,
        private val cont: Continuation<OCRActivity.CombinedCaptureResult>,
        private val imageQueue: ArrayBlockingQueue<Image>
) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        super.onCaptureCompleted(session, request, result)
        // This should be resumed only when onImageAvailable() is called by the ImageReader.
        // Launched in the continuation's context because take() blocks until the reader delivers
        // an image.
        activity.lifecycleScope.launch(cont.context) {
            // Take the first image off the queue, close any other images
            val image = imageQueue.take()
            // Detached first so no further images are queued once the first one is taken.
            activity.imageReader.setOnImageAvailableListener(null, null)
            // Any extra images are closed so their reader buffers are released; only the first is
            // kept.
            while (imageQueue.size > 0) {
                imageQueue.take().close()
            }

            // EXIF orientation from the relative rotation and whether the lens faces the user
            val rotation = activity.relativeOrientation.value ?: 0
            val mirrored = activity.characteristics.get(CameraCharacteristics.LENS_FACING) ==
                    CameraMetadata.LENS_FACING_FRONT
            // Angles not listed give ORIENTATION_UNDEFINED.
            val orientation = when (rotation) {
                0 -> {
                    if (mirrored) {
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                    } else {
                        ExifInterface.ORIENTATION_NORMAL
                    }
                }
                180 -> {
                    if (mirrored) {
                        ExifInterface.ORIENTATION_FLIP_VERTICAL
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_180
                    }
                }
                270 -> {
                    if (mirrored) {
                        ExifInterface.ORIENTATION_TRANSVERSE
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_270
                    }
                }
                90 -> {
                    if (mirrored) {
                        ExifInterface.ORIENTATION_TRANSPOSE
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_90
                    }
                }
                else -> ExifInterface.ORIENTATION_UNDEFINED
            }
            // A continuation can be resumed only once, so this runs once per capture.
            cont.resume(OCRActivity.CombinedCaptureResult(
                    image, result, orientation, activity.imageReader.imageFormat
            ))
        }
    }

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        super.onCaptureStarted(session, request, timestamp, frameNumber)
    }
}
