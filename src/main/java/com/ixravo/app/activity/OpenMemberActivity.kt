/*
 * Shows a membership purchase screen: it loads product ids and Google Play product details, builds
 * a selectable list of products, and starts a purchase for the chosen one. The chosen
 * ProductDetails is kept in productItem, and its observer derives offerToken and the intro-price
 * text that the pay button later uses to place an order and launch billing. Loading runs in a
 * lifecycle coroutine behind a loading dialog, and a pay-success listener opens a dialog whose
 * button closes the screen. Leaving goes through finish(), which shows one retention dialog first
 * unless the user is a VIP or has already been asked.
 */
package com.ixravo.app.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityOpenMemberBinding
import com.ixravo.app.dialog.PayTipDialog
import com.ixravo.app.googlepay.GooglePlayHelper
import com.ixravo.app.googlepay.formattedPrice
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.iLog
import com.renlalio.baselibrary.utils.toast
import kotlinx.coroutines.launch
import kotlin.random.Random

class OpenMemberActivity : BindActivity<ActivityOpenMemberBinding>() {

    companion object {
        /**
         * Picks this screen or OpenMemberActivity2 from the logged-in user's isOpenA flag; with no
         * user, Random.nextBoolean() decides, so repeated calls can open different screens.
         */
        fun start(context: Context) {
            val isOpenA = if (UserInfo.getUserInfo() != null) {
                UserInfo.getUserInfo()!!.isOpenA
            } else {
                Random.nextBoolean()
            }
            if (isOpenA) {
                context.startActivity(Intent(context, OpenMemberActivity::class.java))
            } else {
                OpenMemberActivity2.start(context)
            }
        }
    }

    /**
     * Becomes true once a retention dialog has been shown or dismissed, after which finish()
     * closes the screen without asking again.
     */
    private var isAsk = false

    /**
     * True when a purchase was started from the retention dialog's continue action, so the billing
     * outcome is logged under the retrieve events; it is reset after each order attempt.
     */
    var isStayDialogStart = false

    override fun getViewBinding(contentView: View): ActivityOpenMemberBinding =
        ActivityOpenMemberBinding.bind(contentView)

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setTitleText(R.string.loading)
        }
    }

    /**
     * The selected product: the first loaded product at start, then whichever row the user taps.
     */
    val productItem = MutableLiveData<ProductDetails>()
    /**
     * Offer token of the first subscription offer, or null for one-time products; it is passed to
     * launchBillingFlow with the selected product.
     */
    val offerToken = MutableLiveData<String>()

    private val stayOpenVipDialog by lazy {
        PayTipDialog(this, PayTipDialog.PayTipType.leave).apply {
            setOnClickCloseListener {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70016_pay_retrieve_close)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initListener()

        // Only warns when the user is missing; the screen stays open and the pay button checks
        // login again.
        UserInfo.userInfoData.observe(this) {
            if (it == null) {
                toast(R.string.open_vip_not_login)
            }
        }

        productItem.observe(this) {
            if (it.productType == BillingClient.ProductType.SUBS) {
                val subscriptionOfferDetail = it.subscriptionOfferDetails?.firstOrNull()
                offerToken.value = subscriptionOfferDetail?.offerToken
                // The description is shown only when the first offer has two or more pricing
                // phases, for example an intro phase followed by the regular price; a single-phase
                // offer hides it.
                if ((subscriptionOfferDetail?.pricingPhases?.pricingPhaseList?.size
                        ?: 0) >= 2
                ) {
                    viewBinding.productDes.isVisible = true
                    viewBinding.productDes.text = it.formattedPrice()
                } else {
                    viewBinding.productDes.isGone = true
                }
            } else {
                viewBinding.productDes.isGone = true
                offerToken.value = null
            }
        }

        // 启动动画
        listOf(
            viewBinding.animation1,
            viewBinding.animation2,
            viewBinding.animation3,
            viewBinding.animation4
        ).mapNotNull { it.drawable as? AnimationDrawable }.forEach {
            // Drawables that are not AnimationDrawable are skipped by mapNotNull; onDestroy stops
            // the same four views.
            it.start()
        }

        lifecycleScope.launch {
            loadingDialog.show()
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70001_pay_lading_data)
            // Connects to the billing service before the id and detail queries in this coroutine.
            GooglePlayHelper.startConnection()

            // On failure the error message is shown as a toast, and getOrDefault below falls back
            // to the four built-in product ids.
            val idResult = GooglePlayHelper.getProductIdList()

            idResult.exceptionOrNull()?.let {
                toast(it.message)
            }

            if (idResult.isSuccess) {
                iLog("产品id:${idResult.getOrNull()}")
            }

            val result = GooglePlayHelper.queryProductDetails(
                idResult.getOrDefault(
                    listOf(
                        "zhongsvip",
                        "yuevip",
                        "bannianvip",
                        "yinianvip"
                    )
                )
            )

            // Failure is only logged; the list keeps whatever it showed and the loading dialog is
            // still dismissed below.
            if (result.isFailure) {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70003_pay_lading_data_fail)
                iLog("加载会员列表失败")
            }

            result.onSuccess {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70002_pay_lading_data_success)
                // An empty product list leaves the list view unchanged and nothing selected.
                it.firstOrNull()?.let { item ->
                    productItem.value = item
                    var selectedView: View? = null
                    // Clears earlier rows so a repeated load does not duplicate them.
                    viewBinding.vipListView.removeAllViews()

                    it.forEach { product ->
                        val view = LayoutInflater.from(viewBinding.vipListView.context).inflate(
                            R.layout.item_vip,
                            viewBinding.vipListView,
                            false,
                        )
                        // The tag holds the productId, which is compared with the selected
                        // product's id; on a fresh load only the first product's row starts
                        // selected.
                        view.tag = product.productId
                        view.findViewById<View>(R.id.newUserLabel).isInvisible = true
                        viewBinding.startPay.setText(R.string.open_vip_open)
                        viewBinding.vipListView.addView(view)
                        if (view.tag == productItem.value?.productId) {
                            selectedView = view
                        }
                        view.isSelected = view.tag == productItem.value?.productId

                        // Tapping logs an event for the four known ids (other ids log nothing),
                        // moves the selection from the previous row to this one, and sets
                        // productItem so the observer recomputes offerToken and the description.
                        view.setOnClickListener { _ ->
                            iLog("选择了:${product.name}(${product.productId})")
                            when (product.productId) {
                                "zhongsvip" -> {
                                    // 选择终身会员
                                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70004_pay_select_lifetime)
                                }

                                "bannianvip" -> {
                                    // 选择六月会员
                                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70007_pay_select_6month)
                                }

                                "yuevip" -> {
                                    // 选择月会员
                                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70005_pay_select_monthly)
                                }

                                "yinianvip" -> {
                                    // 选择一年会员
                                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70006_pay_select_one_year)
                                }
                            }
                            // Collected only for the log line below.
                            val offerPrices = product.subscriptionOfferDetails?.map {
                                it.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice
                            }
                            iLog("有优惠:$offerPrices")
                            productItem.value = product
                            selectedView?.let { oldView ->
                                oldView.isSelected = false
                            }

                            view.isSelected = true
                            selectedView = view

                            viewBinding.startPay.setText(R.string.open_vip_open)
                        }

                        val firstOffer = product.subscriptionOfferDetails?.firstOrNull()

                        // Subscriptions show the first phase price of their first offer, and
                        // one-time products show their single offer price; a null price leaves the
                        // text empty.
                        val formattedPrice = if (product.productType == BillingClient.ProductType.SUBS) {
                            firstOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                        } else {
                            product.oneTimePurchaseOfferDetails?.formattedPrice
                        }

                        view.findViewById<TextView>(R.id.vipTitle).text = product.name
                        view.findViewById<TextView>(R.id.nowPrice).text = formattedPrice
                        view.findViewById<TextView>(R.id.priceDes).text = product.description
                    }

                }

            }

            // Reached after both the success and failure branches, since failures come back as
            // Result values.
            loadingDialog.dismiss()
        }

        // Registered with this activity's lifecycle, and shows the success dialog when a payment
        // succeeds.
        GooglePlayHelper.addOnPaySuccessListener(this.lifecycle) {
            successDialog.show()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Logged each time the screen comes back from the stopped state.
        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70000_pay)
    }

    private fun initListener() {
        viewBinding.startPay.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70008_pay_click)
            // A purchase needs a logged-in user with a user_id.
            if (UserInfo.getUserInfo()?.user_id == null) {
                toast(R.string.open_vip_not_login)
                return@setOnClickListener
            }

            // Rows are added only after productItem has been set, so a non-empty list guarantees
            // that the productItem.value!! below is not null.
            if (viewBinding.vipListView.childCount == 0) {
                toast(R.string.vip_not_list)
                return@setOnClickListener
            }
            this.lifecycleScope.launch {
                loadingDialog.show()
                // Places an order for the selected product id first; its result value is passed to
                // launchBillingFlow.
                val placeOrderResult = GooglePlayHelper.getPlaceOrder(productItem.value!!.productId)
                if (placeOrderResult.isSuccess) {
                    loadingDialog.dismiss()
                    // The success and failure events record only the Result of launchBillingFlow,
                    // split by whether the retention dialog started the purchase.
                    GooglePlayHelper.launchBillingFlow(
                        this@OpenMemberActivity,
                        productItem.value!!,
                        offerToken.value,
                        placeOrderResult.getOrThrow()
                    ).onSuccess {
                        if (isStayDialogStart) {
                            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70018_pay_retrieve_display_success)
                        } else {
                            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70009_pay_click_display_success)
                        }
                    }.onFailure {
                        if (isStayDialogStart) {
                            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70019_pay_retrieve_display_fail)
                        } else {
                            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70010_pay_click_display_fail)
                        }
                    }
                    // Reset on both branches so later normal clicks log the normal events.
                    isStayDialogStart = false
                } else {
                    // A failed order just closes the loading dialog, with no message to the user.
                    isStayDialogStart = false
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listOf(
            viewBinding.animation1,
            viewBinding.animation2,
            viewBinding.animation3,
            viewBinding.animation4
        ).mapNotNull { it.drawable as? AnimationDrawable }.forEach {
            // Stops the animations started in onCreate.
            it.stop()
        }
    }

    /**
     * The OK button calls super.finish(), which skips the retention check in this class's
     * finish().
     */
    private val successDialog by lazy {
        Dialog(this).apply {
            // A window with no padding, a transparent background and full width lets the inflated
            // layout set the dialog's whole look.
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContentView(com.renlalio.baselibrary.R.layout.dialog_pay_success)
            findViewById<View>(com.renlalio.baselibrary.R.id.ok).setOnClickListener {
                super.finish()
            }
        }
    }

    override fun onBackPressed() {
        // Sends back presses through finish() so the retention logic also applies to them.
        finish()
    }

    private fun isAskOrIsVipAction() = UserInfo.isVip() || isAsk
    override fun finish() {
        // VIPs and users already asked close at once; otherwise alertSwitch.state chooses between
        // the PayTipDialog and the fallback dialog below.
        if (!isAskOrIsVipAction()) {
            if (PagerEnum.alertSwitch.state) {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70015_pay_retrieve)
                // 弹托留
                isAsk = true
                stayOpenVipDialog.showVipAction {
                    isStayDialogStart = true
                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70017_pay_retrieve_goon)
                    // performClick reuses the pay button's login, list and order checks instead of
                    // repeating them.
                    viewBinding.startPay.performClick()
                }
            } else {
                Dialog(this).apply {
                    window?.decorView?.setPadding(0, 0, 0, 0)
                    window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    setContentView(com.renlalio.baselibrary.R.layout.dialog_open_member)

                    findViewById<View>(com.renlalio.baselibrary.R.id.cancel_action).setOnClickListener {
                        // Cancel closes the activity at once through super.finish(), skipping the
                        // retention check.
                        super.finish()
                    }
                    findViewById<View>(R.id.confirm).setOnClickListener {
                        // Confirm only closes the dialog, keeping the user on the screen; the
                        // dismiss listener then marks them as asked.
                        this.dismiss()
                    }
                    setOnDismissListener {
                        isAsk = true
                    }
                }.show()
            }
        } else {
            super.finish()
        }
    }
}
