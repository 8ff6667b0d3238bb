/*
 * Wraps three login-related POST requests: sending an SMS verification code, logging in with a
 * phone number and code, and a device-based tourist login. Each one hands a parameter map to
 * NetworkUtil.sendPostSecret along with a success callback and an error callback. The success
 * callback parses a JSON body, treats "code" 200 as success and otherwise passes the server's
 * "msg" to the failure path. The phone methods report through caller-supplied lambdas, while
 * deviceSign suspends until a callback resumes it with a Result; both logins pass the "data"
 * string to UserInfo.updateUserInfo.
 */
package com.renlalio.baselibrary.model

import android.provider.Settings
import androidx.lifecycle.ViewModel
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.iLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class LoginViewModel : ViewModel() {

    fun getVerifyCode(phoneNumber: String, successAction: () -> Unit, failAction: (String) -> Unit) {
        NetworkUtil.sendPostSecret(
            "https://tools.api-host.example/Tools/Location/sendSms",
            mapOf(
                "user_type" to "10",
                "phone" to phoneNumber,
            ),
            { result ->
                iLog(result, "发送验证码")
                // A body that is not JSON, or that lacks "code" or "msg", lands in the catch and
                // fails with a fixed message. An exception thrown by successAction itself is
                // caught here too and also reaches failAction.
                try {
                    val resultObject = JSONObject(result)
                    val code = resultObject.getInt("code")
                    val msg = resultObject.getString("msg")
                    if (code == 200) {
                        successAction()
                    } else {
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    failAction("Failed to send")
                }
            },
            { error ->
                iLog(error, "发送验证码")
                // Transport errors never show the server message, only this fixed text.
                failAction("Failed to send")
            }
        )
    }

    /**
     * Sends the device's ANDROID_ID as user_unique together with build and package details, so the
     * server can tie the phone login to this install.
     */
    fun bindMobile(
        area_code: String, phoneNumber: String, verifyCode: String,
        successAction: () -> Unit, failAction: (String) -> Unit
    ) {
        NetworkUtil.sendPostSecret(
            "https://tools.api-host.example/Tools/Location/phonelogon",
            mapOf(
                "user_unique" to Settings.System.getString(
                    BaseConstant.context.contentResolver,
                    Settings.System.ANDROID_ID
                ),
                "user_version" to BaseConstant.versionName,
                "user_platform" to BaseConstant.channel,
                "user_package" to BaseConstant.context.packageName,
                "user_system" to "1",
                "user_pkg_chn" to BaseConstant.appName,
                "phone" to phoneNumber,
                "area_code" to area_code,
                "code" to verifyCode,
                "user_type" to "10",
            ),
            { result ->
                try {
                    val resultObject = JSONObject(result)
                    val code = resultObject.getInt("code")
                    val msg = resultObject.getString("msg")
                    if (code == 200) {
                        // A code-200 reply without "data" throws here and is reported as "Login
                        // failed".
                        val data = resultObject.getString("data")
                        // The return value is ignored here, so successAction runs whatever
                        // updateUserInfo returns; deviceSign instead requires a non-null user.
                        UserInfo.updateUserInfo(data)
                        successAction()
                    } else {
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    failAction("Login failed")
                }
                // Runs after success, failure or a caught exception, because the catch does not
                // rethrow.
                iLog(result)
            },
            { error ->
                iLog(error)
                failAction("Login failed")
            }
        )
    }

    companion object {
        /**
         * Suspends the caller until the request finishes. It never throws for server or parse
         * errors and wraps them in Result.failure instead.
         */
        suspend fun deviceSign(
            installSource: String?
        ): Result<UserInfo> {
            // Reads BaseConstant.CHANNEL, unlike bindMobile, which sends BaseConstant.channel as
            // user_platform.
            val channel = BaseConstant.CHANNEL
            // Every branch below resumes exactly once; a second resume on this continuation would
            // throw IllegalStateException.
            return suspendCoroutine { continuation ->
                NetworkUtil.sendPostSecret(
                    "https://tools.api-host.example/Tools/Location/touristLogin",
                    mutableMapOf(
                        "user_unique" to Settings.System.getString(
                            BaseConstant.context.contentResolver,
                            Settings.System.ANDROID_ID
                        ),
                        "user_version" to BaseConstant.versionName,
                        "user_platform" to channel,
                        "user_package" to BaseConstant.context.packageName,
                        "user_pkg_chn" to BaseConstant.appName,
                        "user_system" to "1",
                        "source" to (installSource ?: JSONObject().toString())
                    ),
                    { result ->
                        try {
                            val resultObject = JSONObject(result)
                            val code = resultObject.getInt("code")
                            val msg = resultObject.getString("msg")
                            if (code == 200) {
                                val data = resultObject.getString("data")
                                // An unparseable user throws here and ends as a failure
                                val userInfo = UserInfo.updateUserInfo(data)!!
                                continuation.resume(Result.success(userInfo))
                            } else {
                                continuation.resume(Result.failure(Exception(msg)))
                            }
                        } catch (e: Exception) {
                            continuation.resume(Result.failure(Exception("Login failed")))
                        }
                        iLog(result)
                    },
                    { error ->
                        iLog(error)
                        // Network errors end as a failure with the same fixed message as a parse
                        // failure.
                        continuation.resume(Result.failure(Exception("Login failed")))
                    }
                )
            }
        }
    }

}
