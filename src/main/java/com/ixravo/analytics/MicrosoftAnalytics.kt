/*
 * Starts Microsoft Clarity for the application and tags the session with the build channel from
 * BaseConstant, so recordings can be grouped by channel.
 */
package com.ixravo.analytics

import android.app.Application
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.renlalio.baselibrary.BaseConstant

object MicrosoftAnalytics {
    fun init(applicationContext: Application) {
        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
        Clarity.initialize(applicationContext, config)
        Clarity.setCustomTag("channel",BaseConstant.channel)
    }
}
