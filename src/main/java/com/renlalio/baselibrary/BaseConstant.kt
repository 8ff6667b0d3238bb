/*
 * Holds app-wide constants and lazily derived values: string keys with numeric prefixes, fixed
 * host and contact values, manifest meta-data reads, a shared Volley queue and locale checks.
 * Every Android-backed value goes through context, which is copied from BaseInit.context when the
 * object is first touched, so BaseInit.create must have run before any member here is read. The
 * lazy members read the manifest or resources once and keep the result, while versionName and the
 * locale helpers query the system on each access. backendUrl uses BACKEND to point URLs at another
 * backend while keeping their paths.
 */
package com.renlalio.baselibrary

import android.app.Application
import android.content.pm.PackageManager
import android.util.DisplayMetrics

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

import java.util.Locale

object BaseConstant {

    const val user_type = 10


    /**
     * Each key's value is its own name without the leading s, and the numeric prefix groups
     * related keys, such as 10xxx for the login keys and 30xxx for the recharge keys.
     */
    public const val s10000_goto_login = "10000_goto_login"
    public const val s10005_get_sms_code_click = "10005_get_sms_code_click"
    public const val s10006_get_sms_code_success = "10006_get_sms_code_success"
    public const val s10007_get_sms_code_failed = "10007_get_sms_code_failed"
    public const val s10008_sms_login_click = "10008_sms_login_click"
    public const val s10009_sms_login_success = "10009_sms_login_success"
    public const val s10010_sms_login_failed = "10010_sms_login_failed"

    public const val s20001_addfriends = "20001_addfriends"
    public const val s20002_friend_phonenum_click = "20002_friend_phonenum_click"
    public const val s20003_friend_track = "20003_friend_track"
    public const val s20004_manage_click = "20004_manage_click"
    public const val s20005_track = "20005_track"
    public const val s20006_delete_friend = "20006_delete_friend"
    public const val s20007_edit_remarks = "20007_edit_remarks"
    public const val s20008_delete_blacklist = "20008_delete_blacklist"
    public const val s20009_add_blacklist = "20009_add_blacklist"

    public const val s21001_location_addlocation = "21001_location_addlocation"
    public const val s21002_importaddressbook = "21002_importaddressbook"
    public const val s21003_add_wxfriend = "21003_add_wxfriend"

    public const val s30000_recharge_page = "30000_recharge_page"//购买页点击
    public const val s30001_click_12months = "30001_click_12months"
    public const val s30002_click_6months = "30002_click_6months"
    public const val s30003_click_1months = "30003_click_1months"
    public const val s30004_click_permanent = "30004_click_permanent"
    public const val s30010_callback = "30010_callback"
    public const val s30011_callback_exit = "30011_callback_exit"
    public const val s30012_callback_opening = "30012_callback_opening"


    public const val s40001_map_track = "40001_map_track"
    public const val s40002_map_addfriend = "40002_map_addfriend"


    public const val s50001_urgent_button_click = "50001_urgent_button_click"
    public const val s50002_urgent_add = "50002_urgent_add"
    public const val s50003_address = "50003_address"
    public const val s50004_help = "50004_help"

    public const val s60001_my_head_login = "60001_my_head_login"
    public const val s60002_my_open_vip = "60002_my_open_vip"
    public const val s60003_my_exit = "60003_my_exit"
    public const val s60004_my_share = "60004_my_share"
    public const val s60005_my_qa = "60005_my_qa"
    public const val s60006_my_customer_service = "60006_my_customer_service"
    public const val s60007_my_permission_setting = "60007_my_permission_setting"
    public const val s60008_my_privacy_policy = "60008_my_privacy_policy"
    public const val s60009_my_log_off = "60009_my_log_off"


    public const val s70001_alert1_these_places = "70001_alert1_these_places"
    public const val s70003_alert4_purchase = "70003_alert4_purchase" //第四个弹窗面板的购买
    public const val s70004_alert1_x = "70004_alert1_x"
    public const val s70005_alert1_sure = "70005_alert1_sure"
    public const val s70006_alert12_x = "70006_alert12_x"
    public const val s70007_alert2_sure = "70007_alert2_sure"
    public const val s700012_alert2_positioning_success = "700012_alert2_positioning_success"
    public const val s70008_alert3_x = "70008_alert3_x"
    public const val s700012_alert3_locking = "700012_alert3_locking"
    public const val s70009_alert3_sure = "70009_alert3_sure"
    public const val s70010_alert4_x = "70010_alert4_x"
    public const val s70011_alert4_sure = "70011_alert4_sure"

    public const val s99999_activation = "99999_activation"


    public const val BASE_HOST: String = "https://tools.example/"
    const val companyName: String = "DemoNet"
    const val email: String = "support@mail.example"

    /**
     * Read from the application label on first access; being lazy, it can use context, which is
     * declared further down but is already assigned by the time any lazy body runs.
     */
    val appName: String by lazy { context.applicationInfo.loadLabel(context.packageManager).toString() }

    // 从 Manifest 获取渠道值
    val CHANNEL: String by lazy {
        @Suppress("DEPRECATION")
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Falls back to "um" only when the CHANNEL key is absent; the channel property below reads
        // the same key but falls back to "unknown".
        appInfo.metaData.getString("CHANNEL", "um")
    }

    // Scheme, host and port of the backend (manifest meta-data BACKEND); empty keeps URLs as written
    val BACKEND: String by lazy {
        @Suppress("DEPRECATION")
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // The empty default makes backendUrl return every URL unchanged.
        appInfo.metaData.getString("BACKEND", "")
    }

    /** Replaces scheme, host and port of [url] with BACKEND, keeping path and query. */
    fun backendUrl(url: String): String {
        if (BACKEND.isEmpty()) return url
        // Skips past "://" when present; without a scheme the host is taken to start at index 0.
        val hostStart = url.indexOf("://").let { if (it < 0) 0 else it + 3 }
        // The first '/', '?' or '#' after the host starts the part that is kept; if there is none,
        // the whole URL is scheme and host, so only BACKEND is returned.
        val pathStart = url.indexOfAny(charArrayOf('/', '?', '#'), hostStart).let { if (it < 0) url.length else it }
        return BACKEND.trimEnd('/') + url.substring(pathStart)
    }

    /**
     * Evaluated eagerly when the object initialises, so reading any BaseConstant member before
     * BaseInit.create assigns the lateinit field throws UninitializedPropertyAccessException.
     */
    val context: Application = BaseInit.context

    val displayMetrics: DisplayMetrics by lazy { context.resources.displayMetrics }

    //渠道
    val channel: String by lazy {
        @Suppress("DEPRECATION")
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        appInfo.metaData.getString("CHANNEL", "unknown")
    }

    /**
     * One queue shared by every caller, created on first use with the application context so it
     * does not keep an activity alive.
     */
    val volley: RequestQueue by lazy { Volley.newRequestQueue(context) }

    /**
     * 获取当前应用的版本名称。
     */
    val versionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            ?: "versionName"

    /**
     * 读取默认的国家信息（不返回结果）。
     */
    fun getDefCountry() {
        Locale.getDefault().country
    }

    /**
     * 获取默认的语言代码。
     */
    val languageCode get() = Locale.getDefault().language

    /**
     * 检查语言是否为中文、地区是否为中国大陆（资源限定符 zh-rCN）。
     */
    fun isRcnZh() = languageCode == "zh" && Locale.getDefault().country == "CN"


}
