/*
 * Tests OCRActivity with a back camera described to Robolectric's camera shadows, real image
 * decoding, and bitmaps written to the cache directory. Picked images go through pick, which
 * clicks the gallery button and feeds the picker's result back. The tests then read the
 * translation that was started, a toast, or the progress view. The camera tests create the preview
 * surface by hand and inspect the activity's imageReader and its private session field. They also
 * drive TakePhotoImageListener and TakePhotoCaptureCallback directly, using a frame drawn into a
 * separate ImageReader.
 */
package translate.oc.cat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.graphics.PixelFormat
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.view.Surface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers
import translate.oc.cat.ocr.OCRActivity
import translate.oc.cat.ocr.TakePhotoCaptureCallback
import translate.oc.cat.ocr.TakePhotoImageListener
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * NATIVE graphics mode makes Bitmap and ImageReader work on real pixels, and the
 * DecodingMediaStore shadow lets the activity decode the picked file itself.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DecodingMediaStore::class])
class OcrTest : AppTest() {
    /** The device's back camera: JPEG (blob, 0x21) at 1280x720, preview (0x22) at 1280x720 and 320x240. */
    private fun openWithBackCamera(): OCRActivity {
        val app = RuntimeEnvironment.getApplication()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // The sensor orientation of 90 is combined with the display rotation to give the capture
        // orientation checked in the shutter test.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        val sizes = listOf(Triple(0x21, 1280, 720), Triple(0x22, 1280, 720), Triple(0x22, 320, 240))
        // Each triple becomes both a stream configuration and a zero duration, and the same
        // durations array is passed twice, once for frame durations and once for stall durations.
        val streams = sizes.map { (format, width, height) -> StreamConfiguration(format, width, height, false) }.toTypedArray()
        val durations = sizes.map { (format, width, height) -> StreamConfigurationDuration(format, width, height, 0) }.toTypedArray()
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMap(
            streams, durations, durations, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false))
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        return Robolectric.buildActivity(OCRActivity::class.java).setup().get()
    }

    /** Picks the image in [file] through the photo picker's result. */
    private fun pick(activity: OCRActivity, file: File) {
        activity.root.deepImg.performClick()
        // App.canNotLoad is expected to be set while the picker is open and cleared once its
        // result comes back.
        assertTrue(App.canNotLoad)
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The plain started-activity queue is drained as well, so the next nextStartedActivity
        // read sees only what the result triggers.
        shadowOf(activity).nextStartedActivity
        // The result carries a file uri, which DecodingMediaStore opens through the content
        // resolver.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertFalse(App.canNotLoad)
    }

    @Test
    fun thePickedImagesTextOpensTranslationInOcrMode() {
        val activity = openWithBackCamera()
        val image = File(activity.cacheDir, "hello.png")
        // hello.png is copied from the test resources so that the picker can hand over a file uri.
        javaClass.getResourceAsStream("/hello.png")!!.use { input -> image.outputStream().use { input.copyTo(it) } }
        pick(activity, image)
        val translate = awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(DeepTranslateActivity::class.java.name, translate.component!!.className)
        // Text read from an image arrives with action 1 and the recognized text as src; this image
        // is expected to read HELLO.
        assertEquals("HELLO" to 1, translate.getStringExtra("src") to translate.getIntExtra("action", 0))
    }

    @Test
    fun anImageWithoutTextOrThatCannotBeOpenedToasts() {
        val activity = openWithBackCamera()
        val image = File(activity.cacheDir, "blank.png")
        // A plain white bitmap is a decodable image with no text in it, which is the first of the
        // two failure paths.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        pick(activity, image)
        assertEquals("Decode picture failed,please try again", awaitMain { ShadowToast.getTextOfLatestToast() })
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        ShadowToast.reset()
        // gone.png is never written, so opening it fails. Both failures show the same toast and
        // end with pickMediaProgress hidden.
        pick(activity, File(activity.cacheDir, "gone.png"))
        assertEquals("Decode picture failed,please try again", awaitMain { ShadowToast.getTextOfLatestToast() })
        assertEquals(View.GONE, awaitMain { activity.root.pickMediaProgress.visibility.takeIf { it == View.GONE } })
    }

    @Test
    fun thePreviewRunsAndTheShutterCapturesIntoTheReader() {
        // the device is upside down: the back sensor, at 90 degrees, is turned 270 from it
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180)
        // The permission is granted before setup so that the surface callback can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = openWithBackCamera()
        val holder = shadowOf(activity.root.surfaceView).fakeSurfaceHolder
        // surfaceCreated is delivered by hand to every callback the activity registered, which
        // starts the camera path.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // runCatching turns a failing read of imageReader into null, so the wait lasts until the
        // field can be read.
        val reader = awaitMain { runCatching { activity.imageReader }.getOrNull() }
        // The reader takes 1280x720, the only JPEG size listed, and holds at most three images.
        assertEquals(ImageFormat.JPEG to 3, reader.imageFormat to reader.maxImages)
        assertEquals(1280 to 720, reader.width to reader.height)
        // session is a private field read by reflection; the shutter is expected to reuse this
        // same session rather than open a new one.
        val session = awaitMain { ReflectionHelpers.getField<Any?>(activity, "session") }
        activity.root.deepAction.performClick()
        // After the shutter, the reader's listener is a TakePhotoImageListener, which is the path
        // a capture delivers through.
        assertTrue(awaitMain { ReflectionHelpers.getField<Any?>(reader, "mListener") } is TakePhotoImageListener)
        assertTrue(session === ReflectionHelpers.getField<Any?>(activity, "session"))

        // the capture completes with an image, marked rotated 270
        val images = ArrayBlockingQueue<Image>(3)
        // A separate 32x32 RGBA reader supplies a real Image. Locking and posting its surface's
        // canvas queues one frame, which the listener puts into images.
        val frames = ImageReader.newInstance(32, 32, PixelFormat.RGBA_8888, 1)
        frames.setOnImageAvailableListener(TakePhotoImageListener(images), null)
        frames.surface.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }
        awaitMain { images.peek() }
        var captured: OCRActivity.CombinedCaptureResult? = null
        val cameraSession = session as CameraCaptureSession
        val request = cameraSession.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).build()
        // The callback is given the queued images and a continuation that records the combined
        // result, and is then completed with a still-capture request on the activity's session.
        TakePhotoCaptureCallback(activity, Continuation(EmptyCoroutineContext) { captured = it.getOrThrow() }, images)
            .onCaptureCompleted(cameraSession, request, TotalCaptureResultBuilder.newBuilder().build())
        // With the back sensor at 90 and the display at 180, the result is expected to carry
        // orientation 8.
        assertEquals(8, awaitMain { captured }.orientation)
    }

    @Test
    fun withoutTheCameraPermissionNoCameraOpensAndTheShutterWaits() {
        val activity = openWithBackCamera()
        val holder = shadowOf(activity.root.surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // The main looper is idled after each step so that any posted camera work runs before
        // session is checked.
        ShadowLooper.idleMainLooper()
        activity.root.deepAction.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, ReflectionHelpers.getField<Any?>(activity, "session"))
        assertFalse(activity.isFinishing)
    }
}
