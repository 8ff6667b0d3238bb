/*
 * Mutable holder classes whose snake_case fields mirror configuration keys: AdPage holds a
 * TypeBean per page plus a set of ad keys, and each TypeBean holds a StatusBean per format.
 * StatusBean.status queries the package manager on every read and reports true on debuggable
 * builds, whatever value was stored.
 */
package com.norritra.ad

import android.content.pm.ApplicationInfo
import com.dylanc.longan.application

/**
 * 广告数据类
 */
class AdsConfig {
    var data: AdPage? = null

    /**
     * 广告页数据类
     */
    class AdPage {
        var start_page: TypeBean? = null
        var home_page: TypeBean? = null
        var exit_page: TypeBean? = null
        var Advertisement: Advertisement_? = null
    }

    /**
     * 栏目数据类
     */
    class TypeBean {
        //Banner
        var banner_screen: StatusBean? = null

        //启动
        var spread_screen: StatusBean? = null

        //视频
        var incentive_video_screen: StatusBean? = null

        //插屏
        var insert_screen: StatusBean? = null

        //原生
        var native_screen: StatusBean? = null
    }

    /**
     * 状态广告数据类
     * 含开关、切换时间、广告渠道
     */
    class StatusBean{

        // 可调试包始终视为开启
        var status = false
            get() {
                // Looked up anew on every read of status; nothing is cached.
                val applicationInfo: ApplicationInfo =
                    application.packageManager.getApplicationInfo(
                        application.packageName,
                        0
                    )
                // The stored field only matters when the debuggable flag bit is clear.
                if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    return true
                } else {
                    return field
                }
            }
        /**
         * AdShowManager reads this as the interstitial cooldown in seconds.
         */
        var times = 0//广告切换时间 广告栏目 为刷新时间，其他广告为切换时间  单位秒
        var ad_origin = ""//广告位置，即展示链接（ca_id）
        var ad_percent = ""//广告渠道，投放百分比
        var change_times = 0//广告切换次数
    }

    /**
     * 广告 Key 数据类
     */
    class Advertisement_{
        var kTopOnAppKey: String? = null
        var kTopOnKaiPing: String? = null
        var kTopOnJiLiKey: String? = null
        var kTopOnBannerKey: String? = null
        var kTopOnChaPingKey: String? = null
        var kTopOnSeniorSmallSizeKey: String? = null
        var kTopOnSeniorKey: String? = null
        var kTopOnOutOfAppKaiPing: String? = null//开屏广告请求位置
    }
}
