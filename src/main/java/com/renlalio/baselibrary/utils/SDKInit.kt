/*
 * Uploads the push device token together with the signed-in user's id once both are known. init
 * registers an observer on the user info data that uploads when a user appears and a token is
 * already set. Setting deviceToken uploads when a user is already present. Whichever arrives
 * second triggers the request, so login and token delivery may come in either order, but init must
 * run for the login path to work.
 */
package com.renlalio.baselibrary.utils

import android.content.Context
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import org.json.JSONObject

object SDKInit {
    fun init(context: Context) {
        iLog("SDK初始化")
        // observeForever has no lifecycle owner and nothing here removes it, so the observer stays
        // registered for the life of the process.
        UserInfo.getUserInfoData().observeForever {
            if (it != null) {
                deviceToken?.let { deviceToken ->
                    requestPushDeviceToken(it.user_id, deviceToken)
                }
            }
        }
    }

    /**
     * Assigning the same value again is ignored, so repeated token callbacks send no duplicate
     * request.
     */
    var deviceToken: String? = null
        set(value) {
            if (field != value) {
                field = value
                UserInfo.getUserInfo()?.user_id?.let { user_id ->
                    value?.let { deviceToken ->
                        requestPushDeviceToken(user_id, deviceToken)
                    }
                }
            }
        }

    private fun requestPushDeviceToken(user_id: Int, deviceToken: String) {
        NetworkUtil.sendPostSecret(
            "https://tools.example/Tools/Location/voucher",
            mapOf(
                "user_id" to user_id.toString(),
                "token" to deviceToken
            ),
            {
                iLog(it, "上传google推送token")
                try {
                    val jsonObject = JSONObject(it)
                    jsonObject.getString("msg")
                    // Only a code of 200 counts as success; a missing msg or code field, or
                    // invalid JSON, throws and is only printed.
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        iLog("上传google推送token成功")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {
                eLog(it, "上传google推送token失败")
            })
    }
}
