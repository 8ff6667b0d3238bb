/*
 * Draws a loading spinner: a full background circle plus a 100-degree arc whose start angle a
 * repeating ValueAnimator turns once per second. Colors come from the LVCircularRing styleable
 * attributes, and the size comes from onMeasure. startAnim and stopAnim drive the animator, and
 * LoadingDialog calls them when it shows and dismisses.
 */
package com.renlalio.baselibrary.dialog.loaddialog

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.renlalio.baselibrary.R

class LVCircularRing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mPaint: Paint? = null
    private var mWidth = 0f
    /**
     * Semi-transparent light grey unless the bgColor or barColor attributes override it.
     */
    private var bgColor = Color.argb(100, 245, 245, 245)
    private var barColor = Color.argb(100, 245, 245, 245)
    private var mPadding = 0f
    private var startAngle = 0f
    var valueAnimator: ValueAnimator? = null

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LVCircularRing)
        bgColor = array.getColor(R.styleable.LVCircularRing_bgColor, bgColor)
        barColor = array.getColor(R.styleable.LVCircularRing_barColor, barColor)
        array.recycle()
        // The Paint exists from construction on, so the !! uses in onDraw cannot hit null.
        initPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the shorter side so the ring fits a square in the top-left corner; a 200×120 view
        // gives mWidth 120.
        mWidth = (if (measuredWidth > measuredHeight) measuredHeight else measuredWidth).toFloat()
        mPadding = 5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint!!.color = bgColor
        // For mWidth 120 the radius is 55 around (60, 60), and the arc's box spans 5 to 115,
        // matching the circle.
        val radius = mWidth / 2 - mPadding
        canvas.drawCircle(mWidth / 2, mWidth / 2, radius, mPaint!!)
        mPaint!!.color = barColor
        val rectF = RectF(
            mPadding, mPadding,
            mWidth - mPadding, mWidth - mPadding
        )
        // useCenter false draws an open 100-degree stroke along the ring rather than a pie slice.
        canvas.drawArc(rectF, startAngle, 100f, false, mPaint!!)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = 4f
    }

    fun startAnim() {
       // Stops any earlier animator first, so two update listeners never drive the view at once.
       stopAnim()
        startViewAnim(0f, 1f, 1000)
    }

    fun stopAnim() {
         if(valueAnimator != null){
            clearAnimation()
            valueAnimator!!.repeatCount = 1
            valueAnimator!!.cancel()
            valueAnimator!!.end()
         }
    }

    private fun startViewAnim(startF: Float, endF: Float, time: Long): ValueAnimator {

        valueAnimator = ValueAnimator.ofFloat(startF, endF)
        valueAnimator!!.duration = time
        valueAnimator!!.interpolator = LinearInterpolator()
        // INFINITE with RESTART and a linear interpolator loops 0→1 at steady speed; 1.0 maps to
        // 360 degrees, the same spot as 0, so the wrap shows no jump.
        valueAnimator!!.repeatCount = ValueAnimator.INFINITE
        valueAnimator!!.repeatMode = ValueAnimator.RESTART
        valueAnimator!!.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            startAngle = 360 * value
            invalidate()
        }
        valueAnimator!!.addListener(object : AnimatorListenerAdapter() {})
        if (!valueAnimator!!.isRunning) {
            valueAnimator!!.start()
        }
        return valueAnimator!!
    }

}
