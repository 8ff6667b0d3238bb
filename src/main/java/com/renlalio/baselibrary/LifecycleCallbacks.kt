/*
 * A single instance, reached through the companion, counts started activities and notifies two
 * sets of listeners. Front/backstage listeners hear each move to and from the foreground.
 * Enter/quit listeners hear each return, with the time spent away, and also every single activity
 * start.
 */
package com.renlalio.baselibrary

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by BaseInit. Counts started activities: the first start after none is a return to the
 * foreground, the last stop is a move to the background.
 */
class LifecycleCallbacks private constructor() : Application.ActivityLifecycleCallbacks {

    interface AppFrontBackstage {
        fun appEnterForeground(activity: Activity)
        fun enterBackstage(activity: Activity)
    }

    interface AppEnterQuit {
        // time: milliseconds spent in the background before this return
        fun enterForeground(activity: Activity, time: Long)
        fun onActivityStarted(activity: Activity)
    }

    private val frontBackstageListeners = mutableListOf<AppFrontBackstage>()
    private val enterQuitListeners = mutableListOf<AppEnterQuit>()
    /**
     * This is started minus stopped activities. On a move between two activities, the next one
     * starts before the old one stops, so the count stays above zero.
     */
    private var startedCount = 0
    /**
     * 0 until the first move to the background.
     */
    private var backgroundSince = 0L

    fun addFrontBackstageListener(listener: AppFrontBackstage) {
        frontBackstageListeners.add(listener)
    }

    fun addEnterQuitListener(listener: AppEnterQuit) {
        enterQuitListeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (++startedCount == 1) {
            // 0 on the first start of the process: it was never in the background
            appBackgroundIntervalTime = if (backgroundSince == 0L) 0L else System.currentTimeMillis() - backgroundSince
            frontBackstageListeners.forEach { it.appEnterForeground(activity) }
            enterQuitListeners.forEach { it.enterForeground(activity, appBackgroundIntervalTime) }
        }
        // Runs for every start, after the foreground callbacks when this start is the return.
        enterQuitListeners.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) {
            // Recorded before the listeners run, so it marks the moment the last activity stopped.
            backgroundSince = System.currentTimeMillis()
            frontBackstageListeners.forEach { it.enterBackstage(activity) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Listeners are never removed, so the ones added here live as long as the process.
         */
        val instance = LifecycleCallbacks()

        /** Milliseconds the app spent in the background before its latest return to the foreground. */
        var appBackgroundIntervalTime = 0L
            private set
    }
}
