// Stands in for Microsoft Clarity (com.microsoft.clarity), which is not served and whose service
// can't be reached: it keeps the configuration and the custom tags it is given, nothing more.
package com.microsoft.clarity

import android.content.Context

class ClarityConfig(val projectId: String)

object Clarity {
    var config: ClarityConfig? = null
        private set
    val customTags = mutableMapOf<String, String>()

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig) {
        this.config = config
    }

    @JvmStatic
    fun setCustomTag(key: String, value: String) {
        customTags[key] = value
    }
}
