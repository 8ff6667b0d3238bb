/*
 * Fetches the ad configuration with Volley and spreads it over local stores. The whole response
 * goes to PageConfig, and each PagerEnum page's raw entry is saved through SPUtil. The
 * Advertisement object then feeds both AdKey and AdKeyEnum. Nothing is returned; callers see
 * results only by reading those stores later.
 */
package com.renlalio.baselibrary.bean.ad

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.norritra.ad.AdKey
import com.norritra.ad.AdsConfig
import com.norritra.ad.PageConfig
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog

object AdUtil {

    //请求广告配置，保存各页面配置和广告key
    fun askADConfig(version:String = BaseConstant.versionName,
                    channel:String = BaseConstant.channel,
                    name: String = BaseConstant.context.packageName){
        // Default arguments read BaseConstant at call time, so callers pass values only to
        // override name, version or channel.
        val url = BaseConstant.backendUrl("http://203.0.113.10:8080/ytkapplicaton/twxLocation?name=${name}&version=${version}&channel=${channel}")
        eLog(this,url,"广告url")
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET,url,null,
            { response ->
                try {
                    // A missing data object throws here, and the outer catch drops the whole
                    // response, so nothing is stored.
                    val jsonObject = response.getJSONObject("data")
                    iLog(this,jsonObject.toString(),"广告配置")
                    PageConfig.update(Gson().fromJson(response.toString(), AdsConfig::class.java))
                    PagerEnum.values().forEach {pager->
                        try {
                            // getString returns a nested object as its JSON text, which
                            // PagerEnum.adConfig parses later; a missing page key throws and only
                            // that page is skipped.
                            val adPager = jsonObject.getString(pager.key)
                            pager.putAdConfig(adPager)
                        }catch (e:Exception){ }
                    }
                    // Page configs are already saved by this point, so a response without
                    // Advertisement still updates them while the keys stay as before.
                    val advertisement = jsonObject.getJSONObject("Advertisement")
                    AdKey.initKey(advertisement)
                    AdKeyEnum.initKey(advertisement)
                }catch (e:java.lang.Exception){ }

            }
            ,
            { })
        // The error listener is empty, so a failed request leaves every stored value unchanged.
        BaseConstant.volley.add(jsonObjectRequest)
    }
}
