/*
 * Custom view that keeps two bounded queues of rate samples and draws each one as a line of
 * segments. Callers feed a pair of samples through setChart, which trims both queues and
 * invalidates. onDraw then scales both lines to one shared peak.
 */
package translate.oc.cat.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A chart of the recent upload (tx) and download (rx) rates. */
class MonitorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val tx = ArrayDeque<Long>()
    private val rx = ArrayDeque<Long>()
    private val txPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 143, 0); strokeWidth = 4f }
    private val rxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(21, 101, 192); strokeWidth = 4f }

    /** Adds a sample of both rates, keeping the last [samples] of them. */
    fun setChart(txRate: Long, rxRate: Long, samples: Int) {
        tx.addLast(txRate)
        rx.addLast(rxRate)
        // If samples is smaller than before, several old points are dropped at once, and a samples
        // of 0 empties both queues.
        while (tx.size > samples) tx.removeFirst()
        while (rx.size > samples) rx.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One peak puts both lines on the same scale, and the floor of 1 avoids dividing by zero
        // when every rate is 0 or no sample exists yet.
        val peak = maxOf(tx.maxOrNull() ?: 0L, rx.maxOrNull() ?: 0L, 1L).toFloat()
        drawLine(canvas, tx, peak, txPaint)
        drawLine(canvas, rx, peak, rxPaint)
    }

    private fun drawLine(canvas: Canvas, rates: ArrayDeque<Long>, peak: Float, paint: Paint) {
        // A line needs at least two points; with fewer, nothing is drawn.
        if (rates.size < 2) return
        // Points spread evenly across the width, so 5 samples on a 400-pixel view sit 100 pixels
        // apart.
        val step = width.toFloat() / (rates.size - 1)
        for (i in 1 until rates.size) {
            // y is flipped so that larger rates sit higher; a rate equal to the peak touches the
            // top edge and 0 lies on the bottom.
            canvas.drawLine(step * (i - 1), height * (1 - rates[i - 1] / peak), step * i, height * (1 - rates[i] / peak), paint)
        }
    }
}
