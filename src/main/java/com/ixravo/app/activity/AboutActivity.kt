/*
 * Fills the about screen once in onCreate from BaseConstant and this app's own package data;
 * nothing on it changes afterwards.
 */
package com.ixravo.app.activity

import android.os.Bundle
import android.view.View
import com.ixravo.app.databinding.ActivityAboutBinding
import com.renlalio.baselibrary.BaseConstant

/**
 * Shows the app's label, launcher icon and version name.
 */
class AboutActivity : BindActivity<ActivityAboutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.appName.text = BaseConstant.appName
        viewBinding.ivIcon.setImageDrawable(applicationInfo.loadIcon(packageManager))
        // The "V" is prepended here, so a versionName of 1.2.0 shows as V1.2.0.
        viewBinding.version.text = "V${BaseConstant.versionName}"
    }

    override fun getViewBinding(contentView: View): ActivityAboutBinding {
        return ActivityAboutBinding.bind(contentView)
    }
}
