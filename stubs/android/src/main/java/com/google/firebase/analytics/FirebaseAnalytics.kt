// Stands in for Firebase Analytics (com.google.firebase.analytics), whose service can't be reached
// here: it keeps the events and user properties it is given (readable by tests) and answers
// getAppInstanceId with an id made on the device and kept in its SharedPreferences.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor(private val context: Context) {
    /** Every event logged in this process, in order: name and parameters. */
    val events = mutableListOf<Pair<String, Bundle?>>()
    val userProperties = mutableMapOf<String, String?>()

    /**
     * Records any name and bundle without checks. The real SDK validates event names and
     * parameters against its length and reserved-name rules.
     */
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun getAppInstanceId(): Task<String> {
        val prefs = context.getSharedPreferences("firebase_analytics_stand_in", Context.MODE_PRIVATE)
        val id = prefs.getString("app_instance_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also {
                prefs.edit().putString("app_instance_id", it).apply()
            }
        return Tasks.forResult(id)
    }

    object Param {
        const val TRANSACTION_ID = "transaction_id"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val QUANTITY = "quantity"
        const val CURRENCY = "currency"
        const val PRICE = "price"
        const val ITEMS = "items"
        const val VALUE = "value"
    }

    object Event {
        const val PURCHASE = "purchase"
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics(context.applicationContext).also { instance = it }
    }
}
