/*
 * Sets up app-wide state when the process starts: login state, the pay dialog helper, logging on
 * older Android versions and the push token. The Firebase token arrives asynchronously and is
 * stored in SDKInit.deviceToken. A forever observer on UserInfo.userInfoData reacts to each
 * non-null user by registering the user id with analytics and requesting that user's A/B switch,
 * which it writes into the user's isOpenA.
 */
package com.ixravo.app

import android.app.Application
import android.content.Context
import android.os.Build
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.dialog.EnterAppPayDialogUtil
import com.ixravo.app.keep.AppLog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.SDKInit
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog

class AppApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        UserInfo.refreshLogin()
        EnterAppPayDialogUtil.init()
        // AppLog.init runs only below API 31 (Android 12).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppLog.init()
        }
        // This catch only covers exceptions thrown while the listeners are being registered; code
        // inside the callbacks runs later, outside it.
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    task.addOnSuccessListener {
                        SDKInit.deviceToken = it
                        iLog(it, "google推送Token")
                    }
                        .addOnFailureListener { iLog(it.stackTraceToString(), "google推送Token获取失败") }
                }

            // Once a user is known, fetch the member A/B test switch for them
            UserInfo.userInfoData.observeForever {
                // The observer fires on every change of userInfoData, so each non-null emission
                // sends a new request, and a null emission is skipped.
                it?.let { user ->
                    val userId = user.user_id
                    AnalyticsSdkHelper.putAppInstanceId(userId)
                    val map = mapOf("user_id" to userId.toString())
                    NetworkUtil.sendPostSecret("https://tools.example/Tools/Location/PageSwitching", map, {
                        try {
                            // A body that is not JSON, or lacks data or type, throws here and is
                            // logged by the catch below; for example,
                            // {"code":200,"data":{"type":"B"}} sets isOpenA to false.
                            val asJsonObject = JsonParser.parseString(it).asJsonObject
                            if (asJsonObject.get("code").asInt == 200) {
                                // isOpenA becomes true only when data.type is exactly "A". A non-200
                                // code, a parse error or a request failure leaves it unchanged.
                                if (asJsonObject.get("data").asJsonObject.get("type").asString == "A") {
                                    user.isOpenA = true
                                } else {
                                    user.isOpenA = false
                                }
                                iLog("获取会员AB测试开关成功,$it")
                            } else {
                                iLog("获取会员AB测试开关失败,$it")
                            }
                        } catch (e: Exception) {
                            iLog("获取会员AB测试开关失败,$it")
                        }
                    }, {
                        iLog("获取会员AB测试开关失败,$it")
                    })
                }
            }
        } catch (e: Exception) {
            eLog("google推送获取token失败")
        }
    }
}
