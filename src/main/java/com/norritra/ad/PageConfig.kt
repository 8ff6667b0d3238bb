/*
 * Enum entries hold mutable per-page TypeBean slots; update overwrites both, null when config
 * lacks them.
 */
package com.norritra.ad

enum class PageConfig(var typeBean: AdsConfig.TypeBean? = null) {
    start_page,//启动页
    exit_page,;

    companion object {
        fun update(adsConfig: AdsConfig) {
            start_page.typeBean = adsConfig.data?.start_page
            exit_page.typeBean = adsConfig.data?.exit_page
        }
    }
}
