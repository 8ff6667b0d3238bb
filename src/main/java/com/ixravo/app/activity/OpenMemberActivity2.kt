/*
 * Runs a subscription purchase screen that loads billing products, shows their prices in three
 * selectable tiles, and starts a purchase for the selected one. onCreate connects to billing,
 * fetches product ids (with a fixed fallback list), queries their details and wires each tile's
 * click to update productItem and offerToken. The pay button's handler reads that shared pair to
 * place an order and launch the billing flow. finish is overridden so a non-VIP user who leaves is
 * first shown a retention dialog once, and isStayDialogStart marks purchases started from that
 * dialog for analytics.
 */
package com.ixravo.app.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter

import com.android.billingclient.api.ProductDetails
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.analytics.AnalyticsSdkHelper.logEvent
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityOpenMember2Binding
import com.ixravo.app.dialog.PayTipDialog
import com.ixravo.app.googlepay.GooglePlayHelper
import com.ixravo.app.googlepay.formattedPrice
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.ui.WebViewActivity
import com.renlalio.baselibrary.utils.iLog
import com.renlalio.baselibrary.utils.toast

import kotlin.math.abs

import kotlinx.coroutines.launch

class OpenMemberActivity2 :
    BindActivity<ActivityOpenMember2Binding>() {
    /**
     * Set once a retention dialog has been shown, so the next finish call closes the screen
     * instead of prompting again.
     */
    private var isAsk = false
    /**
     * VIP users are never prompted, so finish closes immediately for them.
     */
    private fun isAsk(): Boolean {
        return if (UserInfo.isVip()) {
            true
        } else {
            isAsk
        }
    }

    /**
     * True while a purchase was started from the retention dialog; it only selects which analytics
     * events get logged, and is reset after each order attempt.
     */
    internal var isStayDialogStart = false
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setTitleText(R.string.loading)
        }
    }
    /**
     * The selected product and its offer token; the tile click handlers write them and the pay
     * button reads them, so a null productItem means nothing can be bought yet.
     */
    internal val productItem = MutableLiveData<ProductDetails>()
    internal val offerToken = MutableLiveData<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).statusBarDarkFont(true).init()
        // The trial button stays hidden unless the build channel matches this exact value.
        if (BaseConstant.channel == "_tenco") {
            _viewBinding.tryUse.isVisible = true
        }
        initListener()
        //加载动画
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.vip_pay_btn)
        _viewBinding.startPay.startAnimation(shakeAnimation)
        // LiveData delivers its current value on observe, so opening this screen while logged out
        // shows the toast right away.
        UserInfo.userInfoData.observe(this, Observer {
            if (it == null) {
                toast(R.string.open_vip_not_login)
            }
        })
        lifecycleScope.launch {
            loadingDialog.show()
            logEvent(AnalyticsSdkHelper.b70001_pay_lading_data)
            GooglePlayHelper.startConnection()
            // If fetching ids fails, the error is toasted and the hard-coded id list is queried
            // instead, so the screen can still show products.
            val productIdList = GooglePlayHelper.getProductIdList2().onFailure {
                toast(it.message)
            }.onSuccess {
                iLog("产品id:$it")
            }.getOrDefault(listOf("jidudy2533", "ndy1", "zdy1"))
            val productListResult = GooglePlayHelper.queryProductDetails(productIdList)
            // A failed query is only logged; productItem stays null, and the pay button then
            // answers with the empty-list toast.
            val queryError = productListResult.exceptionOrNull()
            if (null != queryError) {
                logEvent(AnalyticsSdkHelper.b70003_pay_lading_data_fail)
                iLog("加载会员列表失败")
            }

            productListResult.onSuccess {
                logEvent(AnalyticsSdkHelper.b70002_pay_lading_data_success)
                // An empty result leaves only this lambda, so tiles and the pay label stay unset
                // while the loading dialog is still dismissed below.
                productItem.value = it.firstOrNull() ?: return@onSuccess
                it.forEachIndexed { index, itemInfo ->
                    iLog("加载会员列表成功")
                    val firstOffer = itemInfo.subscriptionOfferDetails?.firstOrNull()
                    // Each known product id maps to one of three tiles; ids matching none of these
                    // cases are skipped and get no tile.
                    when (itemInfo.productId) {
                        "zhoudy2533", "zdy1" -> {
                            productItem.value = itemInfo
                            offerToken.value = itemInfo.subscriptionOfferDetails?.firstOrNull()?.offerToken
                            // The first tile starts selected, so paying without touching any tile
                            // buys this product.
                            _viewBinding.vip2Item1.isSelected = true
                            _viewBinding.vipItemDes1.text = firstOffer?.formattedPrice()
                            _viewBinding.vip2Item1.setOnClickListener{
                                logEvent(AnalyticsSdkHelper.b70004_pay_select_week)
                                _viewBinding.vip2Item2.isSelected = false
                                _viewBinding.vip2Item3.isSelected = false
                                it.isSelected = true
                                productItem.value = itemInfo
                                offerToken.value = firstOffer?.offerToken
                            }
                        }

                        "ydy1", "jidudy2533" -> {
                            _viewBinding.vipItemTitle2.text = "1 MONTH"
                            _viewBinding.vipItemDes2.text = firstOffer?.formattedPrice()
                            _viewBinding.vip2Item2.setOnClickListener{
                                logEvent(AnalyticsSdkHelper.b70005_pay_select_monthly)
                                _viewBinding.vip2Item1.isSelected = false
                                _viewBinding.vip2Item3.isSelected = false
                                it.isSelected = true
                                productItem.value = itemInfo
                                offerToken.value = firstOffer?.offerToken
                            }
                        }


                        "ndy1" -> {
                            _viewBinding.vipItemDes3.text = firstOffer?.formattedPrice()
                            _viewBinding.vip2Item3.setOnClickListener{
                                logEvent(AnalyticsSdkHelper.b70005_pay_select_monthly)
                                _viewBinding.vip2Item1.isSelected = false
                                _viewBinding.vip2Item2.isSelected = false
                                it.isSelected = true
                                productItem.value = itemInfo
                                offerToken.value = firstOffer?.offerToken
                            }
                        }
                    }
                }
                // The pay label changes only after products loaded, as a sign that the list is
                // ready.
                _viewBinding.startPay.setText(R.string.open_vip_open)
            }
            loadingDialog.dismiss()
        }
        // Shows the success dialog after a completed payment; its OK button closes the screen.
        GooglePlayHelper.addOnPaySuccessListener(lifecycle) {
            successDialog.show()
        }
        initCommentView()

    }

    /**
     * Fills a view pager with fixed review texts and makes the side pages look slightly smaller
     * than the centre one.
     */
    private fun initCommentView() {
        val textList = listOf(
            "Richardson" to "A great app that allows me to know where my girlfriend has gone at any time! I'm satisfied!",
            "Fannie-xx" to "With the location record of the application, I can know where the child has gone! Great application!",
            "Aaron" to "You can check your family's location information anytime, it's really convenient and practical!",
            "Lawrence" to "The positioning is very accurate. One of the best applications I have ever used",
        )
        _viewBinding.commentViewPager.adapter = object : PagerAdapter(){
            override fun getCount(): Int {
                return textList.size
            }

            override fun isViewFromObject(view: View, any: Any): Boolean {
                return view == any
            }

            // Each page is inflated and added to the container here, and the view itself is the
            // key that isViewFromObject compares against.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val data = textList[position]
                val view = LayoutInflater.from(container.context).inflate(R.layout.item_vip2_comment, container, false)
                container.addView(view)
                view.findViewById<TextView>(R.id.vip2CommentName).text = data.first
                view.findViewById<TextView>(R.id.vip2CommentContent).text = data.second
                return view
            }

            // Removes the page view created in instantiateItem once the pager drops that position.
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                if (any is View) {
                    container.removeView(any)
                }
            }

        }
        _viewBinding.commentViewPager.setPageTransformer(true){page, position ->
            when {
                // Only pages within one width of the centre are scaled: position 0 gives scale 1,
                // position ±0.5 about 0.975, and ±1 about 0.95; pages farther out keep whatever
                // scale they last had.
                position >= -1 &&  position <= 1 -> {
                    // Modify the default slide transition to shrink the page as well
                    val scale = 1f - (abs(position) * 0.050000012f)
                    iLog(scale.toString(), "测试")
                    page.scaleX = scale
                    page.scaleY = scale
                }
            }

        }
        // With four pages and a limit of three on each side, all reviews stay attached, so their
        // scale is not lost as they leave the screen.
        _viewBinding.commentViewPager.offscreenPageLimit = 3
    }

    override fun getViewBinding(contentView: View): ActivityOpenMember2Binding {
        return ActivityOpenMember2Binding.bind(contentView)
    }

    /**
     * Logs the pay-screen event each time the activity comes back from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        logEvent(AnalyticsSdkHelper.b70000_pay)
    }

    private fun initListener() {
        // 用户尝试使用
        _viewBinding.tryUse.setOnClickListener {
            // The toast shows whatever message comes back, and the screen closes only when the
            // trial has started.
            UserInfo.tryTrial { started, message ->
                toast(message)
                if (started) {
                    finish()
                }
            }
        }
        _viewBinding.privacyPolicy.setOnClickListener {
            WebViewActivity.gotoProtocolText(this, WebViewActivity.ProtocolEnum.pp)
        }
        _viewBinding.termsOfUse.setOnClickListener {
            WebViewActivity.gotoProtocolText(this, WebViewActivity.ProtocolEnum.ua)
        }
        // Also triggered through performClick from the retention dialog, so the same login and
        // product checks run for both paths.
        _viewBinding.startPay.setOnClickListener {
            logEvent(AnalyticsSdkHelper.b70008_pay_click)
            if (UserInfo.getUserInfo()?.user_id == null) {
                toast(R.string.open_vip_not_login)
                return@setOnClickListener
            }
            if (null == productItem.value) {
                toast(R.string.vip_not_list)
                return@setOnClickListener
            }
            lifecycleScope.launch {
                loadingDialog.show()
                // The order is placed first, and the id it returns is passed to the billing flow;
                // the loading dialog is dismissed before the billing UI opens.
                val placeOrderResult = GooglePlayHelper.getPlaceOrder(productItem.value!!.productId).onSuccess {
                    loadingDialog.dismiss()
                    // Success or failure here only means the billing flow did or did not open; the
                    // payment result arrives through the pay-success listener.
                    GooglePlayHelper.launchBillingFlow(this@OpenMemberActivity2, productItem.value!!, offerToken.value, it)
                        .onSuccess {
                            if (isStayDialogStart) {
                                logEvent(AnalyticsSdkHelper.b70018_pay_retrieve_display_success)
                            } else {
                                logEvent(AnalyticsSdkHelper.b70009_pay_click_display_success)
                            }
                        }
                        .onFailure {
                            if (isStayDialogStart) {
                                logEvent(AnalyticsSdkHelper.b70019_pay_retrieve_display_fail)
                            } else {
                                logEvent(AnalyticsSdkHelper.b70010_pay_click_display_fail)
                            }
                        }
                    // Reset in both the success and failure branches, so only the next attempt
                    // after a retention prompt is counted as coming from it.
                    isStayDialogStart = false
                }
                placeOrderResult.onFailure {
                    isStayDialogStart = false
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * Sends back presses through finish so the retention check applies to them too.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        // Once a prompt has been shown (or for VIPs), the screen closes without asking again.
        if (isAsk()) {
            super.finish()
            return
        }
        // A remote switch decides between the paid-tip retention dialog and a plain confirm
        // dialog.
        if (PagerEnum.alertSwitch.state) {
            logEvent(AnalyticsSdkHelper.b70015_pay_retrieve)
            // Set before the dialog shows, so pressing back again while or after it is shown
            // closes the screen.
            isAsk = true
            stayOpenVipDialog.showVipAction {
                isStayDialogStart = true
                logEvent(AnalyticsSdkHelper.b70017_pay_retrieve_goon)
                // Reuses the pay button's handler, with isStayDialogStart already set so the
                // retention events are logged.
                _viewBinding.startPay.performClick()
            }
            return
        } else {
            Dialog(this).apply {
                window?.decorView?.setPadding(0, 0, 0, 0)
                window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setContentView(com.renlalio.baselibrary.R.layout.dialog_open_member)
                // super here is the activity's parent class, so this closes the screen without
                // running the overridden finish and its prompt.
                findViewById<View>(com.renlalio.baselibrary.R.id.cancel_action).setOnClickListener {
                    super.finish()
                }
                // Confirm only dismisses the dialog and keeps the user on the pay screen; the
                // dismiss listener then lets the next back press exit.
                findViewById<View>(R.id.confirm).setOnClickListener {
                    dismiss()
                }
                setOnDismissListener {
                    isAsk = true
                }
            }.show()
        }
    }


    /**
     * Created on first use from finish; closing it only logs an event and the screen stays open.
     */
    private val stayOpenVipDialog: PayTipDialog by lazy {
        PayTipDialog(this, PayTipDialog.PayTipType.leave).apply {
            setOnClickCloseListener {
                logEvent(AnalyticsSdkHelper.b70016_pay_retrieve_close)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OpenMemberActivity2::class.java))
        }
    }

    /**
     * Built lazily on the first successful payment; OK calls the parent finish directly, so no
     * retention prompt follows a purchase.
     */
    private val successDialog: Dialog by lazy {
        Dialog(this).apply {
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContentView(com.renlalio.baselibrary.R.layout.dialog_pay_success)
            findViewById<View>(com.renlalio.baselibrary.R.id.ok).setOnClickListener {
                super.finish()
            }
        }
    }
}
