/*
 * Holds per-page ad settings parsed by Gson; native_screen falls back to native_advertising when
 * the JSON leaves it out.
 */
package com.renlalio.baselibrary.bean.ad

//页面广告配置
class AdPager {


     var native_screen:AdType? = null
        get() = field ?: native_advertising

    private var native_advertising:AdType? = null

}
