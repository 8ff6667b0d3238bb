/*
 * A ViewPager whose onInterceptTouchEvent always returns false, so it never takes a touch gesture
 * away from its child views.
 */
package com.ixravo.app

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ViewPager(context, attributeSet) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
