/*
 * Holds the logged-in account record as a Gson-parsed object and keeps the current copy in a
 * shared LiveData backed by SPUtil storage. The stored JSON is read when the companion is first
 * used and again each time updateUserInfo writes new text. Parse failures leave null instead of
 * throwing. Callers observe or read liveData, and isVip derives its answer from the vip count of
 * whatever record is current.
 */
package com.renlalio.baselibrary.bean

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.renlalio.baselibrary.utils.SPUtil

class LoginBean {
    /**
     * Every property has a private setter, so outside code can only read it; values arrive through
     * Gson, which fills the fields by reflection.
     */
    var activedays = 0
        private set
    var activetime: String? = null
        private set
    var addip: String? = null
        private set
    var addplat = 0
        private set
    var addtime: String? = null
        private set
    var adduuid: String? = null
        private set
    var addver: String? = null
        private set
    var amountmoney: String? = null
        private set
    var callprice = 0
        private set
    var cdrcount = 0
        private set
    var cdrtime = 0
        private set
    var channelid: String? = null
        private set
    var chargecount = 0
        private set
    var chargeold = 0
        private set
    var charm = 0
        private set
    var checkpass: String? = null
        private set
    var concern = 0
        private set
    var concerned = 0
        private set
    var credit = 0
        private set
    var forbidreason: String? = null
        private set
    var forbidtime: String? = null
        private set
    var gifts: String? = null
        private set
    var goldcoin = 0
        private set
    var id: Long = 0
        private set
    var invitation = 0
        private set
    var isforbid = 0
        private set
    var lastip: String? = null
        private set
    var lastplat: String? = null
        private set
    var lasttime: String? = null
        private set
    var lastuuid: String? = null
        private set
    var lastver: String? = null
        private set
    var logincount = 0
        private set
    var medals: String? = null
        private set
    var mobile: String? = null
        private set
    var nickname: String? = null
        private set
    var noticeid = 0
        private set
    var now: String? = null
        private set
    var offlinemsg = 0
        private set
    var openid: String? = null
        private set
    var partner: String? = null
        private set
    var partnerlevel = 0
        private set
    var partnertime: String? = null
        private set
    var password: String? = null
        private set
    var report = 0
        private set
    var rich = 0
        private set
    var smallcash = 0
        private set
    var star = 0
        private set
    var tv = 0
        private set
    var tvreceivecall = 0
        private set
    var type = 0
        private set
    var unique: String? = null
        private set
    var usertype = 0
        private set
    var uuidfirst: String? = null
        private set
    var videoprice = 0
        private set
    var view = 0
        private set
    var vip = 0
        private set
    var vipexpiretime: String? = null
        private set
    var virginid = 0
        private set

    companion object {
        private const val LOGIN_INFO = "login_info_key"
        /**
         * This is loaded from storage when the companion is first touched; the catch keeps a
         * malformed stored string from failing class initialization.
         */
        val liveData: MutableLiveData<LoginBean?> = MutableLiveData(
            try {
                Gson().fromJson(SPUtil.getInstance().getString(LOGIN_INFO), LoginBean::class.java)
            }catch (e:Exception){
                null
            }

        )

        fun isVip(): Boolean {
            // A null record or a vip of 0 or less gives false; for example, vip = 3 gives true.
            return if ((liveData.value?.vip ?: 0) > 0) {
                true
            } else {
                false
            }
        }

        private fun refreshUserInfo(): LoginBean? {
            val data: LoginBean? =try {
                Gson().fromJson(SPUtil.getInstance().getString(LOGIN_INFO), LoginBean::class.java)

            }catch (e:Exception){
                null
            }
            // setValue applies the value synchronously and must run on the main thread, so this
            // method and updateUserInfo have the same requirement.
            liveData.value = data
            return data
        }

        fun updateUserInfo(json: String) {
            // The text is written to storage before parsing, so an unparsable string is still
            // saved and the LiveData becomes null.
            SPUtil.getInstance().putString(LOGIN_INFO, json)
            refreshUserInfo()
        }
    }
}
