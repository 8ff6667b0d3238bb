/*
 * Represents the signed-in user parsed from JSON, with display and VIP helpers, and a companion
 * that keeps the current instance in a LiveData mirrored to SPUtil storage. initLocalUserInfo
 * loads the stored JSON, refreshLogin asks the server for fresh data, and updateUserInfo saves and
 * publishes it; logOut clears both copies. VIP status combines the expiry parsed from close_time
 * with a one-time ten-minute trial whose end time is stored per user id.
 */
package com.renlalio.baselibrary.bean

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.R
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.iLog
import com.renlalio.baselibrary.utils.SPUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

class UserInfo {

    val nickname: String
        get() {
            // A nickname of Amy with user_id 7 gives Amy( plus the my_user_id text for 7 ); a
            // blank nickname gives only the id text, and a non-empty mobile adds a phone line.
            var text = if (!user_nick.isNullOrBlank()) {
                user_nick + "(" + BaseConstant.context.getString(R.string.my_user_id, user_id.toString()) + ")"
            } else {
                BaseConstant.context.getString(R.string.my_user_id, user_id.toString())
            }

            if (user_mobile.isNotEmpty()) {
                text += "\n" + BaseConstant.context.getString(R.string.phone_num, "+" + area_code + " " + user_mobile)
            }
            return text
        }

    /**
     * These are declared val with defaults and are filled only by Gson, so -1 and the empty string
     * remain when the JSON omits them.
     */
    val user_id: Int = -1
    val user_mobile: String =""
    var user_nick: String? = null

    var area_code: String? = null
    var close_time: String? = null
    var isOpenA: Boolean = false
    var user_vip: String? = null
    var vipExpire: Long = -1L
        get() {
            // -1 marks a value not yet computed: the first read replaces it with the parsed
            // close_time, and that result is kept even when it is 0.
            if (field == -1L) {
                field = vipDate
            }
            return field
        }
        private set

    private val vipDate: Long
        get() {
            var mil: Long = 0
            // A missing or malformed close_time, including a failure of the null assertion, is
            // swallowed and yields 0, which isVip treats as expired.
            try {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                format.parse(close_time!!)?.let {
                    mil = it.time
                }
            } catch (e: Exception) {
            }

            return mil
        }

    /**
     * 是否是永久会员
     */
    fun isPermanentVip(): Boolean {
        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 10)
        return vipExpire > instance.timeInMillis
    }

    fun isVip(): Boolean {
//        如果不能开通会员就视为vip
        if (isNotVip()) return true
//        如果是vip但是时间超时了，并且不在试用时间就非vip
        if (vipExpire <= System.currentTimeMillis() && !trialTime()) return false
        return true
    }

    fun isNotVip() = false

    // Property form of isVip(), as callers read it
    @get:JvmName("isVipProperty")
    val isVip: Boolean get() = isVip()


    companion object {
        private const val USER_INFO_DATA = "user_info_data"

        val userInfoData: MutableLiveData<UserInfo?> = MutableLiveData(null)

        /**
         * 监听用户信息变化
         * */
        fun observe(owner: LifecycleOwner, observer: Observer<UserInfo?>) {
            userInfoData.observe(owner, observer)
        }

        fun logOut() {
            SPUtil.getInstance().putString(USER_INFO_DATA, "")
            userInfoData.value = null
        }

        fun isVip(): Boolean {
            return getUserInfo()?.isVip() ?: false
        }

        /**
         * 尝试免费试用，每个用户只能试用一次，本地保存试用结束时间
         */
        fun tryTrial(action: (Boolean, String) -> Unit) {
            val user_id = getUserInfo()?.user_id ?: return action(false, "请先登录")

            // Keys end with the user id, for example try_trial_k7, so once the flag is set that id
            // is refused any later trial.
            if (SPUtil.getInstance().getBoolean(TRY_TRIAL_KEY + user_id, false)) {
                action(false, BaseConstant.context.getString(R.string.try_use_free_count))
            } else {
                // This is 600000 ms; the success message shows 600000 / 1000 / 60 = 10 minutes.
                val freeTryMills = 10 * 60 * 1000L
                SPUtil.getInstance().putLong(TRY_TRIAL_TIME + user_id, System.currentTimeMillis() + freeTryMills)
                SPUtil.getInstance().putBoolean(TRY_TRIAL_KEY + user_id, true)
                action(
                    true,
                    BaseConstant.context.getString(
                        R.string.try_use_success,
                        (freeTryMills / 1000 / 60).toString()
                    )
                )
            }
        }

        /**判断是否在试用时间内*/
        fun trialTime(): Boolean {
            val user_id = getUserInfo()?.user_id ?: return false
            // This is true only before the stored end time, that is, within ten minutes of a
            // successful tryTrial.
            return System.currentTimeMillis() < SPUtil.getInstance().getLong(TRY_TRIAL_TIME + user_id)
        }

        private const val TRY_TRIAL_KEY = "try_trial_k"
        private const val TRY_TRIAL_TIME = "try_time_k"

        fun getUserInfo(): UserInfo? {
            return userInfoData.value
        }

        // Property and function forms the callers use for getUserInfo(), isVip() and userInfoData
        @get:JvmName("userInfoProperty")
        val userInfo: UserInfo? get() = getUserInfo()

        @get:JvmName("isVipProperty")
        val isVip: Boolean get() = isVip()

        @JvmName("userInfoLiveData")
        fun getUserInfoData() = userInfoData

        /**
         * 刷新登录信息
         * */
        fun refreshLogin() {
            // The locally stored user is published first so there is an id and a mobile to send;
            // without a stored user, nothing is requested.
            initLocalUserInfo()
            val userInfo = UserInfo.getUserInfo() ?: return
            val params = mapOf<String, String>("user_id" to userInfo.user_id.toString(), "mobile" to userInfo.user_mobile)
            NetworkUtil.sendPostSecret("https://service.example/Tools/Location/refreshInfo", params, response = {
                try {
                    JSONObject(it).getString("data").also { json ->
                        // 校验数据能否解析
                        Gson().fromJson(json, UserInfo::class.java).user_id
                        updateUserInfo(json)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, error = {})
        }

        fun updateUserInfo(userInfo: String): UserInfo? {
            // The string is saved before parsing, so an unparsable string still replaces the
            // stored one while the method returns null.
            SPUtil.getInstance().putString(USER_INFO_DATA, userInfo)
            return try {
                Gson().fromJson(userInfo, UserInfo::class.java).also {
                    // postValue applies the value later on the main thread, so getUserInfo called
                    // right after this may still return the previous user.
                    userInfoData.postValue(it)
                    iLog(this, it.toString(), "更新用户信息")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        private fun initLocalUserInfo() {
            val userInfoJsonStr = SPUtil.getInstance().getString(USER_INFO_DATA)
            try {
                // A null parse or an exception returns early and leaves the LiveData unchanged;
                // otherwise the parsed user is set synchronously and logged.
                Gson().fromJson(userInfoJsonStr, UserInfo::class.java)?:return
            } catch (e: Exception) {
                return
            }.also {
                userInfoData.value = it
                iLog(this, userInfoJsonStr, "用户信息")
            }
        }
    }


}
