/*
 * Sends in-app analytics events to both Facebook App Events and Firebase Analytics. Each event is
 * a Pair of event name and readable label, and the logEvent extension sends the same bundle to
 * both SDKs. Both loggers are lazy and built from BaseConstant.context, so that context must be
 * set before the first event, purchase or instance-ID call. putAppInstanceId fetches the Firebase
 * app instance ID in the background and posts it to a server with the user id and package name.
 * logEventPurchase turns a Play Billing purchase and its product details into a Firebase purchase
 * event and a Facebook subscribe event.
 */
package com.ixravo.analytics

import android.os.Build
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog

/**
 * Being a Kotlin object, it holds one instance per process, so each lazy logger below is created
 * at most once and then shared by every caller.
 */
@Suppress("unused")
object AnalyticsSdkHelper {
    /**
     * 设置 FacebookSdk 自动初始化及自动事件记录
     */
    fun setAutoInitEnabled(flag: Boolean) {
        // With flag false, auto-init and auto event logging are turned off, but fullyInitialize is
        // not called and nothing here undoes an earlier initialization.
        FacebookSdk.setAutoInitEnabled(flag)
        if (flag) {
            FacebookSdk.fullyInitialize()
            iLog("FacebookSdk初始化")
        }
        iLog("FacebookSdk自动事件记录")
        // The auto-logging switch always follows the same flag, so passing true both initializes
        // the SDK and starts automatic events, while false stops automatic events.
        FacebookSdk.setAutoLogAppEventsEnabled(flag)

    }
    /**
     * Built on the first logEvent, logEventPurchase or putAppInstanceId call. The "channel" user
     * property is set only at that moment, so this object never re-reads a later change to
     * BaseConstant.channel.
     */
    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(BaseConstant.context).apply {
            setUserProperty("channel",BaseConstant.channel)
        }
    }

    /**
     * Public and lazy, so code outside this object can log Facebook events directly. The first
     * access needs a valid BaseConstant.context.
     */
    val facebookEvent by lazy {
        AppEventsLogger.newLogger(BaseConstant.context)
    }

    /**
     * 底部菜单点击首页 点击
     *
     */
    val a10000_tabbar_home = "a10000_tabbar_home" to "点击首页"

    /**
     * 底部菜单点击消息 点击
     *
     */
    val a10001_tabbar_msg = "a10001_tabbar_msg" to "点击消息页"

    /**
     * 底部菜单点击地图 点击
     *
     */
    val a10002_tabbar_msg = "a10002_tabbar_msg" to "点击地图页"

    /**
     * 底部菜单点击紧急 点击
     *
     */
    val a10003_tabbar_ugent = "a10003_tabbar_ugent" to "点击紧急页"

    /**
     * 底部菜单点击我的 点击
     *
     */
    val a10004_tabbar_my = "a10004_tabbar_my" to "点击我的"

    /**
     * 首页点击添加好友  点击
     *
     */
    val a20000_home_add_friend = "a20000_home_add_friend" to "首页点击添加好友"

    /**
     * 首页弹出“she has been to these places before”弹框  弹出
     *
     */
    val a20001_home_alert = "a20001_home_alert" to "首页弹出she has been to these places before弹框"

    /**
     * 点击弹框的按钮  点击
     *
     */
    val a20002_home_alert_sure = "a20002_home_alert_sure" to "点击弹框的按钮"

    /**
     * 点击弹框的关闭按钮  点击
     *
     */
    val a20003_home_alert_close = "a20003_home_alert_close" to "点击弹框的关闭按钮"

    /**
     * 进入添加好友页面 进入
     *
     */
    val a30000_addfriend = "a30000_addfriend" to "进入添加好友页面"

    /**
     * 点击导入通讯录  点击
     *
     */
    val a30001_addfriend_contact = "a30001_addfriend_contact" to "点击导入通讯录"

    /**
     * 弹出通讯录权限弹框  弹出
     *
     */
    val a30002_addfriend_contact_per = "a30002_addfriend_contact_per" to "弹出通讯录权限"

    /**
     * 同意通讯录权限 点击
     *
     */
    val a30003_addfriend_contact_per_agree = "a30003_addfriend_contact_per_agree" to "同意通讯录权限"

    /**
     * 拒绝通讯录权限  点击
     *
     */
    val a30004_addfriend_contact_per_reject =
        "a30004_addfriend_contact_per_reject" to "拒绝通讯录权限"

    /**
     * 点击添加好友按钮 点击
     *
     */
    val a30005_addfriend_addfriend = "a30005_addfriend_addfriend" to "点击添加好友按钮"

    /**
     * addfriend_alert  弹出
     *
     */
    val a30006_addfriend_alert = "a30006_addfriend_alert" to "弹出will help you locate the her 弹框"

    /**
     * 弹框页点击解锁 点击
     *
     */
    val a30007_addfriend_alert_sure = "a30007_addfriend_alert_sure" to "弹框页点击解锁"

    /**
     * 弹框页点击关闭 点击
     *
     */
    val a30008_addfriend_alert_close = "a30008_addfriend_alert_close" to "弹框页点击关闭"

    /**
     * 进入地图页  进入
     *
     */
    val a40000_map = "a40000_map" to "进入地图页"

    /**
     * 点击日历 点击
     *
     */
    val a40001_map_calendar = "a40001_map_calendar" to "点击日历"

    /**
     * 点击当前位置 点击
     *
     */
    val a40002_map_location = "a40002_map_location" to "点击当前位置"

    /**
     * 点击日历弹出弹框 弹出
     *
     */
    val a40003_map_alert = "a40003_map_alert" to "点击日历弹出弹框The people you care about are about to lock in"

    /**
     * 点击轨迹 弹出弹框
     *
     */
    val a40004_map_track = "a40004_map_track" to "点击轨迹Track弹出弹框he people you care about are about to lock in"

    /**
     * 进入紧急页  进入
     * 
     */
    val a50000_urgent = "a50000_urgent" to "进入紧急页"

    /**
     * 点击添加联系人  点击
     * 
     */
    val a50001_urgent_add_contact = "a50001_urgent_add_contact" to "点击添加联系人"

    /**
     * 点击发送求助 点击
     * 
     */
    val a50002_urgent_send_help = "a50002_urgent_send_help" to "点击发送求助"

    /**
     * 进入我的页面 进入
     * 
     */
    val a60000_my = "a60000_my" to "进入我的页面"

    /**
     * 点击开通会员 点击
     * 
     */
    val a60001_my_open_member = "a60001_my_open_member" to "点击开通会员"

    /**
     * 点击分享好友 点击
     * 
     */
    val a60002_my_share_friend = "a60002_my_share_friend" to "点击分享好友"

    /**
     * 点击绑定手机  点击
     * 
     */
    val a60003_my_bind_phone = "a60003_my_bind_phone" to "点击绑定手机"

    /**
     * 输入手机号码点击绑定 点击
     * 
     */
    val a60004_my_bind_phone_sure = "a60004_my_bind_phone_sure" to "输入手机号码点击绑定"

    /**
     * 绑定成功 成功
     * 
     */
    val a60005_my_bind_phone_success = "a60005_my_bind_phone_success" to "绑定成功"

    /**
     * 绑定失败 失败
     * 
     */
    val a60006_my_bind_phone_fail = "a60006_my_bind_phone_fail" to "绑定失败"

    /**
     * 点击常见问题 点击
     * 
     */
    val a60007_my_common_problem = "a60007_my_common_problem" to "点击常见问题"

    /**
     * 点击关于我们  点击
     * 
     */
    val a60008_my_about_us = "a60008_my_about_us" to "点击关于我们"

    /**
     * 点击权限设置 点击
     * 
     */
    val a60009_my_permission_settings = "a60009_my_permission_settings" to "点击权限设置"

    /**
     * 点击使用教程 点击
     * 
     */
    val a60010_my_Tutorial = "a60010_my_Tutorial" to "点击使用教程"

    /**
     * 点击退出登录 点击
     * 
     */
    val a60011_my_logout = "a60011_my_logout" to "点击退出登录"

    /**
     * 点击设置 进入点击
     * 
     */
    val a60012_my_setting = "a60012_my_setting" to "点击设置"

    /**
     * 点击关于我们 点击
     * 
     */
    val a60013_my_set_about_us = "a60013_my_set_about_us" to "点击关于我们"

    /**
     * 点击修改昵称 点击
     * 
     */
    val a60014_my_set_modify_niciname = "a60014_my_set_modify_niciname" to "点击修改昵称"

    /**
     * 点击隐私协议 点击
     * 
     */
    val a60015_my_privacy_policy = "a60015_my_privacy_policy" to "点击隐私协议"

    /**
     * 点击用户协议 点击
     * 
     */
    val a60016_my_user_agreement = "a60016_my_user_agreement" to "点击用户协议"

    /**
     * 点击永久注销 点击
     * 
     */
    val a60017_my_Logout = "a60017_my_Logout" to "点击永久注销"

    /**
     * 首页的弹框 进入支付页面 点击
     * 
     */
    val a70000_pay = "a70000_pay" to "首页弹框进入支付页面"

    /**
     * 支付页面加载数据 进入
     * 
     */
    val a70001_pay_lading_data = "a70001_pay_lading_data" to "支付页面加载数据"

    /**
     * 支付页面加载数据成功 成功
     * 
     */
    val a70002_pay_lading_data_success = "a70002_pay_lading_data_success" to "支付页面加载数据成功"

    /**
     * 支付页面加载数据失败 失败
     * 
     */
    val a70003_pay_lading_data_fail = "a70003_pay_lading_data_fail" to "支付页面加载数据失败"

    /**
     * 选择LifetimeVIP 点击
     * 
     */
    val a70004_pay_select_lifetime = "a70004_pay_select_lifetime" to "选择LifetimeVIP"

    /**
     * 选择MonthlyVIP 点击
     * 
     */
    val a70005_pay_select_monthly = "a70005_pay_select_monthly" to "选择MonthlyVIP"

    /**
     * 选择One year VIP 点击
     * 
     */
    val a70006_pay_select_one_year = "a70006_pay_select_one_year" to "选择One year VIP"

    /**
     * 选择 6month VIP 点击
     * 
     */
    val a70007_pay_select_6month = "a70007_pay_select_6month" to "选择 6month VIP"

    /**
     * 点击付费按钮 点击
     * 
     */
    val a70008_pay_click = "a70008_pay_click" to "点击付费按钮"

    /**
     * 点击付费按钮成功拉起支付 成功
     * 
     */
    val a70009_pay_click_display_success = "a70009_pay_click_display_success" to "点击付费按钮成功拉起支付"

    /**
     * 点击付费按钮拉起支付失败 失败
     * 
     */
    val a70010_pay_click_display_fail = "a70010_pay_click_display_fail" to "点击付费按钮拉起支付失败"

    /**
     * 拉起支付后继续点击按钮支付 点击
     * 
     */
    val a70011_pay_click2 = "a70011_pay_click2" to "拉起支付后继续点击按钮支付"

    /**
     * 支付成功 成功
     * 
     */
    val a70012_pay_success = "a70012_pay_success" to "支付成功"

    /**
     * 支付失败 失败
     * 
     */
    val a70013_pay_fail = "a70013_pay_fail" to "支付失败"

    /**
     * 取消支付 取消
     * 
     */
    val a70014_pay_cancel = "a70014_pay_cancel" to "取消支付"

    /**
     * 支付页面弹出挽留弹框  弹出
     * 
     */
    val a70015_pay_retrieve = "a70015_pay_retrieve" to "支付页面弹出挽留弹框"

    /**
     * 挽留弹框点击关闭  点击
     * 
     */
    val a70016_pay_retrieve_close = "a70016_pay_retrieve_close" to "挽留弹框点击关闭"

    /**
     * 挽留弹框点击继续 点击
     * 
     */
    val a70017_pay_retrieve_goon = "a70017_pay_retrieve_goon" to "挽留弹框点击继续"

    /**
     * 挽留弹框成功拉起支付  成功
     * 
     */
    val a70018_pay_retrieve_display_success =
        "a70018_pay_retrieve_display_success" to "挽留弹框成功拉起支付"

    /**
     * 挽留弹框拉起支付失败  失败
     * 
     */
    val a70019_pay_retrieve_display_fail = "a70019_pay_retrieve_display_fail" to "挽留弹框拉起支付失败"

    /**
     * 拉起支付后继续点击按钮支付 点击
     * 
     */
    val a70020_pay_retrieve_click2 = "a70020_pay_retrieve_click2" to "拉起支付后继续点击按钮支付"

    /**
     * The b-series repeats the a70000 to a70020 payment funnel under separate event names. One
     * step differs: b70004 is a weekly plan, while a70004 is the lifetime plan. Several labels
     * repeat, for example b70011 and b70020, but the first value differs, so the events stay
     * separate.
     */
    val b70000_pay = "b70000_pay" to "首页弹框进入支付页面"

    val b70001_pay_lading_data = "b70001_pay_lading_data" to "支付页面加载数据"

    val b70002_pay_lading_data_success = "b70002_pay_lading_data_success" to "支付页面加载数据成功"

    val b70003_pay_lading_data_fail = "b70003_pay_lading_data_fail" to "支付页面加载数据失败"

    val b70004_pay_select_week = "b70004_pay_select_week" to "选择周VIP"

    val b70005_pay_select_monthly = "b70005_pay_select_monthly" to "选择MonthlyVIP"

    val b70006_pay_select_one_year = "b70006_pay_select_one_year" to "选择One year VIP"

    val b70007_pay_select_6month = "b70007_pay_select_6month" to "选择 6month VIP"

    val b70008_pay_click = "b70008_pay_click" to "点击付费按钮"

    val b70009_pay_click_display_success =
        "b70009_pay_click_display_success" to "点击付费按钮成功拉起支付"

    val b70010_pay_click_display_fail = "b70010_pay_click_display_fail" to "点击付费按钮拉起支付失败"

    val b70011_pay_click2 = "b70011_pay_click2" to "拉起支付后继续点击按钮支付"

    val b70012_pay_success = "b70012_pay_success" to "支付成功"

    val b70013_pay_fail = "b70013_pay_fail" to "支付失败"

    val b70014_pay_cancel = "b70014_pay_cancel" to "取消支付"

    val b70015_pay_retrieve = "b70015_pay_retrieve" to "支付页面弹出挽留弹框"

    val b70016_pay_retrieve_close = "b70016_pay_retrieve_close" to "挽留弹框点击关闭"

    val b70017_pay_retrieve_goon = "b70017_pay_retrieve_goon" to "挽留弹框点击继续"

    val b70018_pay_retrieve_display_success =
        "b70018_pay_retrieve_display_success" to "挽留弹框成功拉起支付"

    val b70019_pay_retrieve_display_fail = "b70019_pay_retrieve_display_fail" to "挽留弹框拉起支付失败"

    val b70020_pay_retrieve_click2 = "b70020_pay_retrieve_click2" to "拉起支付后继续点击按钮支付"

    /**
     * 事件-埋点
     */
    fun Pair<String, String>.logEvent(parameters: Bundle? = null) {
        // Pair.toString gives the log text, e.g. "(b70012_pay_success, 支付成功)".
        iLog(toString(), "事件-埋点")
        // The label goes in first, so a "custom_event_name" key in the caller's parameters
        // replaces it when putAll runs.
        val bundle = Bundle().apply {
            putString("custom_event_name", second)
        }
        parameters?.let {
            bundle.putAll(parameters)
        }
        // The pair's first value is the event name in both SDKs, and both receive the same merged
        // bundle.
        facebookEvent.logEvent(first, bundle)
        firebaseAnalytics.logEvent(first, bundle)
        // The merged bundle is logged only when the caller passed parameters. Otherwise it holds
        // just the label, which the line above already showed.
        parameters?.let {
            iLog(bundle.toString(), "事件-埋点")
        }
    }

    /**
     * The call form AnalyticsSdkHelper.logEvent(event[, parameters]) of the screens: the same as
     * event.logEvent(parameters). Its own JVM name keeps it apart from the extension above.
     */
    @JvmName("logEventOf")
    fun logEvent(event: Pair<String, String>, parameters: Bundle? = null) = event.logEvent(parameters)

    /**
     * 上传安装ID
     */
    fun putAppInstanceId(id: Int) {
        // The ID arrives through a Task callback, so this method returns before anything is sent.
        // Success or failure is known only from the log lines.
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task with a null result sends nothing and logs nothing.
                task.result?.let { instanceId ->
                    iLog("安装ID = $instanceId")
                    // The user id is sent as a decimal string, next to the instance ID and this
                    // app's package name.
                    NetworkUtil.sendPostSecret(
                        "https://api.example/Tools/Location/instance",
                        mapOf(
                            "user_id" to id.toString(),
                            "instance_id" to instanceId,
                            "user_package" to BaseConstant.context.packageName
                        ), onSuccess = {
                            try {
                                // The reply must be a JSON object with an integer "code". Only 200
                                // counts as success; any other code is logged as a failure along
                                // with the raw reply.
                                val json = JsonParser.parseString(it)
                                val code = json.asJsonObject.get("code").asInt
                                if (code == 200) {
                                    iLog("安装ID上传成功")
                                } else {
                                    iLog("安装ID上传成功失败," + it)
                                }
                            } catch (e: Exception) {
                                // A reply that is not JSON, is not an object, or lacks "code"
                                // throws here and is logged the same way as a non-200 code.
                                iLog("安装ID上传成功失败," + it)
                            }
                        }, onFailure = {
                            iLog("安装ID上传成功失败," + it)
                        })

                }

            } else {
                // A failed ID lookup is only logged with its stack trace, and nothing here tries
                // again.
                eLog("获取 安装ID  失败=" + task.exception?.stackTraceToString())
            }

        }
    }

    /**
     * Sends a real b70012_pay_success event with sample parameters through logEvent. Calling it
     * records a payment success of 0.001 CNY in both analytics backends.
     */
    fun test() {
        val bundle = Bundle()
        bundle.putString("tag", "test")
        bundle.putDouble("value", 0.001)
        bundle.putString("currency", "CNY")
        b70012_pay_success.logEvent(bundle)
    }

    /**
     * 内购付费埋点
     */
    fun logEventPurchase(purchase: Purchase, productDetailsMap: Map<String, ProductDetails>): Bundle {
        val bundle = Bundle()
        // The purchase's order id becomes Firebase's transaction id. The Facebook bundle below
        // reuses it as the order id.
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.orderId)

        val items = ArrayList<Bundle>()
        var totalValue = 0.0
        // "USD" survives only when no product in the purchase yields a price. Otherwise the last
        // priced item decides the currency.
        var currency = "USD"

        // 遍历购买列表中的商品
        for (productId in purchase.products) {
            // Product ids missing from the map are skipped: they add nothing to the items list or
            // the total.
            val details = productDetailsMap[productId]
            if (details != null) {
                val itemBundle = Bundle()
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, details.productId)
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, details.title)
                // Quantity is always 1 per product id, whatever the purchase itself records.
                itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1)
                // 获取价格
                if (details.productType == BillingClient.ProductType.SUBS) {
                    // Only the first offer's first pricing phase is read. If that phase is a free
                    // trial, its amount is 0, so the item and total report 0.
                    details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let { phase ->
                        currency = phase.priceCurrencyCode
                        // Billing prices are in micros, e.g. 4990000 / 1000000.0 = 4.99.
                        val price = phase.priceAmountMicros / 1000000.0
                        totalValue += price
                        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
                        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, price)
                    }
                } else {
                    // 处理一次性商品 (INAPP)
                    details.oneTimePurchaseOfferDetails?.let { offerDetails ->
                        currency = offerDetails.priceCurrencyCode
                        // Same micros conversion as for subscriptions. A product with no one-time
                        // offer details is still added to items, but without a price or currency.
                        val price = offerDetails.priceAmountMicros / 1000000.0
                        totalValue += price
                        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
                        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, price)
                    }
                }

                items.add(itemBundle)
            }
        }
        // Top-level fields: all matched items, the sum of their prices, and the last seen
        // currency. For example, 4.99 and 9.99 items give a value of 14.98.
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalValue)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)

        // 发送标准支付成功事件

        // 补充打点
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
        // The returned bundle is logged after sending, so the log shows exactly what Firebase
        // received.
        iLog(bundle.toString(), "内购付费埋点")

        // Bundle.deepCopy exists only from API 26. On older devices the Facebook bundle starts
        // empty and carries only the three parameters added below.
        val facebookBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            bundle.deepCopy()
        } else {
            Bundle()
        }
        facebookBundle.apply {
            // The copy keeps the Firebase keys and adds Facebook's order id, currency and the
            // purchase's full original JSON as content.
            putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, purchase.orderId)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT, purchase.originalJson)
        }

        // Every purchase goes to Facebook as a subscribe event, including one-time products.
        // Because the copy is separate, the Firebase bundle gets none of these Facebook keys.
        facebookEvent.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, facebookBundle)
        // The caller receives the Firebase bundle, after it has already been sent.
        return bundle
    }

    /**
     * The ad revenue arguments are accepted but not read.
     */
    fun recordAdImpression(
        adPlatform: String?,
        adSource: String?,
        adFormat: String?,
        adUnitName: String?,
        value: Double?,
        currency: String?,
        ecpm: Double?
    ) {
        // Only a log line is written, and neither analytics SDK receives anything.
        iLog("不给广告埋点")
    }
}
