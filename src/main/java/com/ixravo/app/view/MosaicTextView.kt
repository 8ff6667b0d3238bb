/*
 * Replaces TextView's drawing while isMosaic is set: the text is rendered into a bitmap an eighth
 * of the view's size, and that bitmap is stretched over the view. A view with no size falls back
 * to normal drawing.
 */
package com.ixravo.app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView

/**
 * While isMosaic is set, the text is drawn at 1/MOSAIC_CELL of its size and scaled back up
 * unfiltered, so it shows as unreadable blocks.
 */
class MosaicTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    var isMosaic = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (!isMosaic || width == 0 || height == 0) return super.onDraw(canvas)
        // Each side is at least 1 px, since a bitmap can't be empty; a 240x48 view gives a 30x6
        // bitmap.
        val small = Bitmap.createBitmap(maxOf(1, width / MOSAIC_CELL), maxOf(1, height / MOSAIC_CELL), Bitmap.Config.ARGB_8888)
        val smallCanvas = Canvas(small)
        smallCanvas.scale(small.width.toFloat() / width, small.height.toFloat() / height)
        // View.draw has already shifted the real canvas by the scroll, and TextView draws in
        // scrolled coordinates. The small canvas therefore gets the same shift, and the
        // destination rect is placed at the scroll offset.
        smallCanvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
        super.onDraw(smallCanvas)
        canvas.drawBitmap(small, null, Rect(scrollX, scrollY, scrollX + width, scrollY + height), null)
    }

    companion object {
        private const val MOSAIC_CELL = 8
    }
}
