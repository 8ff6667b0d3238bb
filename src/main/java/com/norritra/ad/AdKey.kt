/*
 * Each constant's value is read from SP under its own name when the enum is first used. initKey
 * replaces it from a JSON object keyed by the same names.
 */
package com.norritra.ad

import com.renlalio.baselibrary.utils.SPUtil
import org.json.JSONObject

/**
 * TopOn placement keys (names as in AdsConfig.Advertisement_), cached in SP and refreshed from the
 * ad configuration's Advertisement object, like the base library's AdKeyEnum. Blank until the
 * first configuration arrives.
 */
enum class AdKey {
    kTopOnKaiPing,  //开屏

    kTopOnSeniorKey,  //原生

    kTopOnBannerKey,  //banner

    kTopOnChaPingKey,  //插屏

    kTopOnJiLiKey,  //激励视频

    ;

    var value: String = SPUtil.getInstance().getString(name, "") ?: ""
        private set

    companion object {
        fun initKey(jsonObject: JSONObject) {
            values().forEach {
                val value = jsonObject.optString(it.name)
                // A missing or blank entry keeps the cached value, so an incomplete configuration
                // doesn't wipe a working key.
                if (value.isNotBlank()) {
                    it.value = value
                    SPUtil.getInstance().putString(it.name, value)
                }
            }
        }
    }
}
