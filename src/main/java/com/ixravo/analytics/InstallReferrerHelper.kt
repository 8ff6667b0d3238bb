/*
 * Connects to the Google Play install referrer service and turns its response into a JSON string
 * that is cached in this singleton. startConnection has to finish with success first, because
 * isSuccess is the gate for both getInstallReferrer and endConnection. A disconnect or
 * endConnection clears that flag. The client object and the cached string are shared by all
 * callers. The first successful read builds the string and later reads return it without querying
 * the client again, but only while the flag is still set.
 */
package com.ixravo.analytics

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.utils.iLog
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * 谷歌安装来源参数获取类
 *      - 安装referrer,包含point-of-origin和passing attribution from Google Play listing URLs。
 *      - 点击referrer时间，referrer url被点击的时间
 *      - 安装开始时间，当应用程序安装被触发后设备上安装referrer URL时的时间
 *      - Google Play即时安装参数
 */
object InstallReferrerHelper {

    /**
     * Built lazily on the first startConnection and then reused, so a later call with a different
     * context keeps the client made from the first one.
     */
    private var installReferrerClient: InstallReferrerClient? = null
    /**
     * Set only when setup reports OK. A service disconnect or endConnection clears it, and while
     * it is false getInstallReferrer returns null and endConnection does nothing.
     */
    internal var isSuccess = false
    /**
     * Once this is set, getInstallReferrer returns it instead of querying the client.
     */
    private var installReferrer: String? = null

    /**
     * Suspends until the setup listener resumes with success or failure. It resumes at once with
     * success if the client is already ready or an earlier connection succeeded, so repeated calls
     * don't start a second connection.
     */
    suspend fun startConnection(context: Context): Result<Unit> = suspendCoroutine {
        if (installReferrerClient == null) {
            installReferrerClient = InstallReferrerClient.newBuilder(context).build()
        }

        if (installReferrerClient?.isReady == true) {
            it.resume(Result.success(Unit))
            return@suspendCoroutine
        }

        if (isSuccess) {
            it.resume(Result.success(Unit))
            return@suspendCoroutine
        }

        // Lets the listener resume the continuation only once, since resuming a Kotlin
        // continuation twice throws IllegalStateException.
        var isCall = false

        installReferrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val tag = "引荐来源"
                when (responseCode) {
                    // A failure resumes with an Exception whose message is the response code as
                    // text, so callers can tell SERVICE_UNAVAILABLE from other codes by the
                    // message.
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        if (isCall) return
                        isCall = true
                        isSuccess = true
                        iLog("连接成功", tag)
                        it.resume(Result.success(Unit))
                    }

                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        if (isCall) return
                        iLog("连接失败:$responseCode", tag)
                        it.resume(Result.failure(Exception(responseCode.toString())))
                    }

                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        if (isCall) return
                        isCall = true
                        iLog("连接失败:$responseCode", tag)
                        it.resume(Result.failure(Exception(responseCode.toString())))
                    }

                    else -> {
                        if (isCall) return
                        isCall = true
                        iLog("连接失败:$responseCode", tag)
                        it.resume(Result.failure(Exception(responseCode.toString())))
                    }
                }
            }

            // Only the flag is cleared because the continuation was already resumed during setup.
            // The next startConnection then finds neither a ready client nor a success flag and
            // connects again.
            override fun onInstallReferrerServiceDisconnected() {
                isSuccess = false
                iLog("连接中断", "引荐来源")
            }
        })
    }

    /**
     * Only ends a connection that reported OK. Afterwards getInstallReferrer returns null until
     * startConnection succeeds again.
     */
    fun endConnection() {
        if (!isSuccess) return
        installReferrerClient?.endConnection()
        isSuccess = false
    }

    fun getInstallReferrer(): String? {
        if (!isSuccess) return null
        // The local starts from the cache, so if the read below throws before reassigning it, the
        // method returns the cached value, or null on a first attempt.
        var installReferrer = installReferrer
        try {
            if (this.installReferrer == null) {
                // This getter queries the service and can throw RemoteException, which the
                // surrounding catch absorbs.
                val response = installReferrerClient?.installReferrer ?: return null
                val referrerUrl = response.installReferrer//Referrer URL。
                val referrerClickTime = response.referrerClickTimestampSeconds//点击Referrer时间，referrer url被点击的时间。
                val appInstallTime = response.installBeginTimestampSeconds//安装开始时间，当应用程序安装被触发后设备上安装referrer URL时的时间。
                val googlePlayInstantParam = response.googlePlayInstantParam//Google Play即时安装参数
                val referrerClickTimestampServerSeconds = response.referrerClickTimestampServerSeconds//Value of the newly added referrer_click_timestamp_server_seconds field in the proto.
                val installBeginTimestampServerSeconds = response.installBeginTimestampServerSeconds//Value of the newly added install_begin_timestamp_server_seconds field in the proto.
                val installVersion = response.installVersion//Value of the newly added install_version field in the proto.

                // Each key mirrors one ReferrerDetails getter. The timestamps are Long seconds, so
                // the string looks like {"referrerUrl":…,"referrerClickTime":…} with numbers, not
                // dates.
                installReferrer = JSONObject().apply {
                    put("referrerUrl", referrerUrl)
                    put("referrerClickTime", referrerClickTime)
                    put("appInstallTime", appInstallTime)
                    put("googlePlayInstantParam", googlePlayInstantParam)
                    put("referrerClickTimestampServerSeconds", referrerClickTimestampServerSeconds)
                    put("installBeginTimestampServerSeconds", installBeginTimestampServerSeconds)
                    put("installVersion", installVersion)
                }.toString()
                iLog(installReferrer, "安装来源")
                this.installReferrer = installReferrer
            }
        } catch (e: Exception) {

        }
        return installReferrer
    }

    /**
     * Appends the text and a newline to log.txt in a log_referrer folder under the app's external
     * cache directory, creating the folder first. The append flag keeps earlier lines.
     */
    private fun log(text: String) {
        File(BaseConstant.context.externalCacheDir, "log_referrer").apply {
            if (!exists()) mkdirs()
        }.let {
            FileOutputStream(File(it, "log.txt"), true).use { output ->
                output.write(text.toByteArray())
                output.write("\n".toByteArray())
            }
        }
    }
}
