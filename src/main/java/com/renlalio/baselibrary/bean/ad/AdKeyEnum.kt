/*
 * Holds ad app keys and slot IDs as enum entries whose current value starts from what SPUtil
 * stored under the entry's name, with the constructor argument as fallback. initKey is fed the
 * server's Advertisement object by AdUtil. It overwrites both the in-memory value and the stored
 * copy, so new IDs survive restarts.
 */
package com.renlalio.baselibrary.bean.ad

import com.renlalio.baselibrary.utils.SPUtil
import org.json.JSONObject

enum class AdKeyEnum(defaultKey:String) {
    kTouTiaoAppKey("YOUR_TOUTIAO_APP_KEY"),  //头条appkey

    kTouTiaoKaiPing("YOUR_TOUTIAO_SPLASH_ID"),   //头条开屏

    kTouTiaoBannerKey("YOUR_TOUTIAO_BANNER_ID"),  //头条banner

    kTouTiaoChaPingKey("YOUR_TOUTIAO_INTERSTITIAL_ID"),  //头条插屏

    kTouTiaoJiLiKey("YOUR_TOUTIAO_REWARD_ID"),    //头条激励视频

    kTouTiaoSeniorKey("YOUR_TOUTIAO_SENIOR_ID"),

    kGDTMobSDKAppKey("YOUR_GDT_APP_KEY"),     //广点通appkey

    kGDTMobSDKChaPingKey("YOUR_GDT_INTERSTITIAL_ID"),   //广点通插屏

    kGDTMobSDKKaiPingKey("YOUR_GDT_SPLASH_ID"),   //广点通开屏

    kGDTMobSDKBannerKey("YOUR_GDT_BANNER_ID"),    //广点通banner

    kGDTMobSDKNativeKey("YOUR_GDT_NATIVE_ID"),    //广点通原生

    kGDTMobSDKJiLiKey("YOUR_GDT_REWARD_ID"),     //广点通激励

    kTouTiaoFullScreenVideoKey(""),

    kTouTiaoDrawVideoKey(""),

    ;

    /**
     * Read once, when the enum is first loaded; the constructor default applies when SPUtil
     * returns null.
     */
    var keyValue:String = SPUtil.getInstance().getString(name,defaultKey) ?: defaultKey
    private set

    companion object{
        fun initKey(jsonObject: JSONObject){
            values().forEach {
                val key = jsonObject.optString(it.name)
                // optString does not throw for a missing name, and blank results are skipped, so
                // absent fields keep the current key instead of wiping it.
                if(!key.isNullOrBlank()) {
                    it.keyValue = key
                    SPUtil.getInstance().putString(it.name,key)
                }
            }
        }

    }

}
