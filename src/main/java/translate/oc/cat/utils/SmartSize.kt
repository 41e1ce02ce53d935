/*
 * Wraps a Size and fixes its long and short sides, so that 1920×1080 and 1080×1920 compare equal
 * by side.
 */
package translate.oc.cat.utils

import android.util.Size
import kotlin.math.max
import kotlin.math.min

/** A size whose longer and shorter sides can be compared whatever its orientation. */
class SmartSize(width: Int, height: Int) {
    val size = Size(width, height)
    /**
     * long and short are computed once here and do not change.
     */
    val long = max(width, height)
    val short = min(width, height)
}

/** The largest preview size used. */
val SIZE_1080P = SmartSize(1920, 1080)
