/*
 * Welcome screen with a transparent status bar and dark status icons; tapping its next control
 * opens GuideNextActivity and finishes this screen, so going back does not return here.
 */
package com.ixravo.app.activity

import android.os.Bundle
import android.view.View
import com.ixravo.app.databinding.ActivityGuideBinding
import com.gyf.immersionbar.ImmersionBar

class GuideActivity : BindActivity<ActivityGuideBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).statusBarDarkFont(true).init()
        getViewBinding().guideNext.setOnClickListener {
            GuideNextActivity.start(this)
            finish()
        }
    }

    override fun getViewBinding(contentView: View): ActivityGuideBinding {
        return ActivityGuideBinding.bind(contentView)
    }
}
