// Stands in for Facebook app events (com.facebook.appevents), whose service can't be reached here:
// every logger keeps the events it is given in one list, readable by tests.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

object AppEventsConstants {
    const val EVENT_NAME_SUBSCRIBE = "Subscribe"
    const val EVENT_PARAM_ORDER_ID = "fb_order_id"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
    const val EVENT_PARAM_CONTENT = "fb_content"
}

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String, parameters: Bundle?) {
        events.add(eventName to parameters)
    }

    companion object {
        /** Every event logged in this process, in order: name and parameters. */
        @JvmStatic
        val events = mutableListOf<Pair<String, Bundle?>>()

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
