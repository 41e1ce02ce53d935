/*
 * LiveData whose sensor work runs only while it has active observers. onActive seeds a value from
 * the display rotation and then turns on the orientation listener, and onInactive turns it off.
 * Both sources go through update, which combines the device angle with the sensor's mounting angle
 * and the lens facing before posting a changed value.
 */
package translate.oc.cat.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.LiveData

/**
 * The device's rotation relative to the camera sensor, in degrees (0, 90, 180 or 270). It holds a
 * value from the display's rotation once observed, and follows the orientation sensor after that.
 */
class OrientationLiveData(
    private val context: Context,
    private val characteristics: CameraCharacteristics
) : LiveData<Int>() {

    private val listener = object : OrientationEventListener(context.applicationContext) {
        override fun onOrientationChanged(orientation: Int) {
            // Snaps to the nearest quarter turn. For example, 44 gives 89/90*90 = 0, 46 gives 90,
            // and 350 gives 395/90*90 = 360, which becomes 0 after % 360.
            if (orientation != ORIENTATION_UNKNOWN) update(((orientation + 45) / 90 * 90) % 360)
        }
    }

    private fun update(deviceDegrees: Int) {
        // A missing sensor orientation counts as 0.
        val sensorDegrees = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val sign = if (characteristics.get(CameraCharacteristics.LENS_FACING) ==
            CameraCharacteristics.LENS_FACING_FRONT) 1 else -1
        // A front lens subtracts the device angle and any other lens adds it; the +360 keeps the
        // result non-negative. For example, a back lens with sensor 90 and device 270 gives
        // (90+270+360)%360 = 0, and a front lens with sensor 0 and device 270 gives 90.
        val relative = (sensorDegrees - deviceDegrees * sign + 360) % 360
        // Only changes are posted, and postValue may be called from the sensor's thread.
        if (relative != value) postValue(relative)
    }

    override fun onActive() {
        @Suppress("DEPRECATION")
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        update(when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        })
        // Enabled after the seed, so observers get a value before the first sensor event.
        listener.enable()
    }

    override fun onInactive() = listener.disable()
}
