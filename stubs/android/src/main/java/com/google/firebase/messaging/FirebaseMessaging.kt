// Stands in for Firebase Cloud Messaging (com.google.firebase.messaging), whose token needs Google
// Play services: the token is made on the device the first time it is asked for and kept in
// SharedPreferences. The first time, it is also handed to the app's messaging service (the one
// declared with the com.google.firebase.MESSAGING_EVENT action), whose onNewToken receives it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.dylanc.longan.application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() {
            val prefs = context.getSharedPreferences("firebase_messaging_stand_in", Context.MODE_PRIVATE)
            prefs.getString(TOKEN_KEY, null)?.let { return Tasks.forResult(it) }
            val token = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(TOKEN_KEY, token).apply()
            val action = Intent(MESSAGING_EVENT).setPackage(context.packageName)
            context.packageManager.queryIntentServices(action, 0).forEach {
                context.startService(Intent(action).setClassName(it.serviceInfo.packageName, it.serviceInfo.name)
                    .putExtra(TOKEN_KEY, token))
            }
            return Tasks.forResult(token)
        }

    companion object {
        internal const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        internal const val TOKEN_KEY = "token"
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging =
            instance ?: FirebaseMessaging(application).also { instance = it }
    }
}

/** Receives the new token through the intent FirebaseMessaging starts it with. */
abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system calls onStartCommand on the main thread, so onNewToken runs there in this
        // stub, while the real service delivers it on a background thread.
        intent?.getStringExtra(FirebaseMessaging.TOKEN_KEY)?.let { onNewToken(it) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
