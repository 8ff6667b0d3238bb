/*
 * Setting progress clamps the value and invalidates the view. onDraw then paints the track and the
 * arc over it with one stroke paint, switching its color between the two.
 */
package com.ixravo.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.renlalio.baselibrary.utils.dp2Px

/**
 * The ring of the guide's phone finder: a faint full circle with an arc over it that grows
 * clockwise from the top as progress goes from 0 to 1.
 */
class GuideCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 6f.dp2Px().toFloat()
    }

    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The full stroke width is taken off half the shorter side, which leaves room for the half
        // of the stroke drawn outside the radius. For example, a 100x80 px view with a 12 px
        // stroke gets a radius of 40 - 12 = 28.
        val radius = minOf(width, height) / 2f - paint.strokeWidth
        if (radius <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        paint.color = Color.parseColor("#336A3DFF")
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = Color.parseColor("#6A3DFF")
        // Canvas angles run clockwise from three o'clock, so -90 starts at the top; a progress of
        // 0.25 sweeps 90 degrees.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90f, 360f * progress, false, paint)
    }
}
