package translate.oc.cat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import translate.oc.cat.ocr.OCRActivity
import translate.oc.cat.ocr.TakePhotoImageListener
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DecodingMediaStore::class])
class OcrTest : AppTest() {
    /** The device's back camera: JPEG (blob, 0x21) at 1280x720, preview (0x22) at 1280x720 and 320x240. */
    private fun openWithBackCamera(): OCRActivity {
        val app = RuntimeEnvironment.getApplication()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        val sizes = listOf(Triple(0x21, 1280, 720), Triple(0x22, 1280, 720), Triple(0x22, 320, 240))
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
        assertTrue(App.canNotLoad)
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertFalse(App.canNotLoad)
    }

    @Test
    fun thePickedImagesTextOpensTranslationInOcrMode() {
        val activity = openWithBackCamera()
        val image = File(activity.cacheDir, "hello.png")
        javaClass.getResourceAsStream("/hello.png")!!.use { input -> image.outputStream().use { input.copyTo(it) } }
        pick(activity, image)
        val translate = awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(DeepTranslateActivity::class.java.name, translate.component!!.className)
        assertEquals("HELLO" to 1, translate.getStringExtra("src") to translate.getIntExtra("action", 0))
    }

    @Test
    fun anImageWithoutTextToasts() {
        val activity = openWithBackCamera()
        val image = File(activity.cacheDir, "blank.png")
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        pick(activity, image)
        assertEquals("Decode picture failed,please try again", awaitMain { ShadowToast.getTextOfLatestToast() })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun thePreviewRunsAndTheShutterCapturesIntoTheReader() {
        val activity = openWithBackCamera()
        val holder = shadowOf(activity.root.surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val reader = awaitMain { runCatching { activity.imageReader }.getOrNull() }
        assertEquals(ImageFormat.JPEG to 3, reader.imageFormat to reader.maxImages)
        assertEquals(1280 to 720, reader.width to reader.height)
        val session = awaitMain { ReflectionHelpers.getField<Any?>(activity, "session") }
        activity.root.deepAction.performClick()
        assertTrue(awaitMain { ReflectionHelpers.getField<Any?>(reader, "mListener") } is TakePhotoImageListener)
        assertTrue(session === ReflectionHelpers.getField<Any?>(activity, "session"))
    }
}
