/*
 * Names the pages that carry ad settings and stores each page's raw config string through SPUtil
 * under its key. Gson parses that string back on every read. The companion turns those configs
 * into switches and reads the per-user trial end time.
 */
package com.renlalio.baselibrary.bean.ad

import com.google.gson.Gson
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.utils.SPUtil
import com.renlalio.baselibrary.utils.iLog

enum class PagerEnum(val key:String) {
    alert_page("alert_page"),

    freeuse_page("freeuse_page"),

    freetrial_page("freetrial_page");

    /**
     * Re-read on each access, so values saved by AdUtil show up without a restart; returns null
     * when nothing is stored or parsing fails.
     */
    val adConfig:AdPager? get() {
         return try {
            val adPager = SPUtil.getInstance().getString(key, null)
            Gson().fromJson(adPager,AdPager::class.java)
        }catch (e:java.lang.Exception){
            null
        }
    }
    fun putAdConfig(adPager: String){
        SPUtil.getInstance().putString(key,adPager)
    }

    //状态，时间
    class SwitchInfo(val state:Boolean,val time:Int)

    companion object{
        private const val TRY_TRIAL_TIME = "try_time_k" // the key UserInfo.tryTrial writes the trial end under
        //弹窗开关
        val alertSwitch:SwitchInfo get() {
            val native_screen = alert_page.adConfig?.native_screen
            iLog(this,native_screen.toString(),"对话框开关")
            // With no stored config the alert is off with time 10; a stored
            // {"native_advertising":{"status":true,"times":3}} yields state true and time 3
            // through the AdPager fallback.
            return SwitchInfo(native_screen?.status?:false,native_screen?.times?:10)
        }

        //免费开关
        val freeuseSwitch:Boolean get() {
            val native_screen = freeuse_page.adConfig?.native_screen
            iLog(this,native_screen.toString(),"免费开关")
            return false
        }

        //试用过期时间
        fun trialExpireTime():Long{
            // Returns 0 when getUserInfo gives null; otherwise the key is the prefix plus user_id,
            // for example try_time_k42 for user 42.
            val userInfo = UserInfo.getUserInfo()?:return 0L
            return SPUtil.getInstance().getLong(TRY_TRIAL_TIME + userInfo.user_id)
        }
    }

}
