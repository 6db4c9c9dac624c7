/*
 * Clips every draw of the view, picture and background alike, to a rounded rectangle the size of
 * the view. onSizeChanged rebuilds the outline whenever the size changes, and draw applies it
 * around the normal drawing, so the corners follow the current size.
 */
package com.bradeza.szjz.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture and background are clipped to corners rounded by a fixed 6dp.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 6dp converted to pixels; at a density of 3 this is 18px.
     */
    private val radius = 6 * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Without the reset each resize would add another rectangle to the same path.
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // Saving and restoring keeps the clip to this one draw, so the canvas is unclipped again
        // afterwards.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }
}
