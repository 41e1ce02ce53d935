/*
 * SurfaceView that, once given a ratio, measures itself to cover the space it is offered while
 * keeping that ratio. The view overflows one side rather than leaving a gap, and the surface
 * buffer is fixed to the given size.
 */
package translate.oc.cat.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

/** A SurfaceView that keeps the aspect ratio it is given when measured. */
class AutoFitSurfaceView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs) {
    /**
     * 0 means no ratio has been set yet, so the view takes the measured size as offered.
     */
    private var aspectRatio = 0f

    fun setAspectRatio(width: Int, height: Int) {
        // Both sides must be positive, so the ratio is finite and nonzero.
        require(width > 0 && height > 0) { "Size cannot be negative" }
        aspectRatio = width.toFloat() / height.toFloat()
        holder.setFixedSize(width, height)
        // Requests a new layout so that onMeasure applies the new ratio.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
            return
        }
        // Fills the view, cropping the longer side: the ratio is taken in the view's orientation.
        val ratio = if (width > height) maxOf(aspectRatio, 1f / aspectRatio) else minOf(aspectRatio, 1f / aspectRatio)
        if (width < height * ratio) {
            setMeasuredDimension((height * ratio).roundToInt(), height)
        } else {
            setMeasuredDimension(width, (width / ratio).roundToInt())
        }
    }
}
