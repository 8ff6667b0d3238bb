/*
 * Builds a title bar from XML attributes. isDarkFont picks one of two layouts and the status bar
 * font colour, and title sets the text. When the view's context is an Activity, the back view
 * finishes it. setTitle replaces the text later.
 */
package com.renlalio.baselibrary.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.R

class ActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ActionBar)
        //ActionBar的主题 设置默认true
        val isDarkFont = array.getBoolean(R.styleable.ActionBar_isDarkFont, true)

        // The attribute defaults to true, so a bar without it uses the dark-font layout.
        if (isDarkFont) {
            LayoutInflater.from(context).inflate(R.layout.item_action_bar, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_action_bar2, this, true)
        }

        setFitsSystemWindows(true)
        // A wrapped context is not an Activity, so the status bar styling and the back listener
        // are skipped.
        if (context is Activity) {
            ImmersionBar.with(context).statusBarDarkFont(isDarkFont).init()
            findViewById<View>(R.id.goBack).setOnClickListener { context.finish() }
        }
        findViewById<TextView>(R.id.titleText).text = array.getString(R.styleable.ActionBar_title)
        // All attribute reads must come before this recycle.
        array.recycle()
    }

    fun setTitle(text: CharSequence) {
        findViewById<TextView>(R.id.titleText).text = text
    }
}
