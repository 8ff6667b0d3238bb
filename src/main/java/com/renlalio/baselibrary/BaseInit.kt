/*
 * Runs at app startup through androidx.startup to publish the Application as BaseInit.context,
 * register LifecycleCallbacks.instance and then request the ad configuration.
 */
package com.renlalio.baselibrary

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.renlalio.baselibrary.bean.ad.AdUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog

class BaseInit : Initializer<Unit> {


    companion object {
        lateinit var context: Application
            private set
    }


    override fun create(context: Context) {
        iLog(this, "${javaClass.simpleName}自动初始化")
        // Throws ClassCastException if startup passes a context that is not an Application;
        // otherwise the smart cast lets the next line store it.
        context as Application
        // Must come before the BaseConstant.channel read below, because BaseConstant copies this
        // field when it initialises.
        Companion.context = context
        context.registerActivityLifecycleCallbacks(LifecycleCallbacks.instance)
        iLog(this, "包名：${context.packageName},渠道：${BaseConstant.channel}", "应用信息")
        AdUtil.askADConfig()
    }





    private fun uncaughtHandler(
        owner: Any,
        last: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        throwable: Throwable
    ) {
        eLog(owner, throwable.stackTraceToString(), "闪退")
        last?.uncaughtException(thread, throwable)
    }


    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
