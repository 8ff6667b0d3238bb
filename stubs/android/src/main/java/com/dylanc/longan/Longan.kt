// Stands in for Longan (com.dylanc.longan), which is not served: the running Application and the
// activity on top, set up at process start by LonganInitializer (androidx.startup, declared in the
// app's manifest under InitializationProvider).
package com.dylanc.longan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer

lateinit var application: Application
    private set

private val activities = mutableListOf<Activity>()

/** The activity resumed last among those still alive; null before the first one is created. */
val topActivity: Activity?
    get() = activities.lastOrNull()

class LonganInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                activities.remove(activity)
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
