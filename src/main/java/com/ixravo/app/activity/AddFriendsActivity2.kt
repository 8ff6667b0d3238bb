/*
 * Moves one screen through three states: number entry, a four-second animated finder, and then the
 * VIP offer with plan tiles, pay, trial, policy links and skip. Products load in the background
 * from onCreate while the user types. Tapping a tile stores its product and offer token, which
 * startPay later hands to the billing flow. Every way out goes through enterApp, which also
 * finishes this screen. Region and contact results come back through onActivityResult as on
 * AddFriendsActivity.
 */
package com.ixravo.app.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityAddFriends2Binding
import com.ixravo.app.googlepay.GooglePlayHelper
import com.ixravo.app.googlepay.formattedPrice
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.PhoneCode
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.ui.WebViewActivity
import com.renlalio.baselibrary.utils.toast
import kotlinx.coroutines.launch

/**
 * Last guide step: the user enters a number to locate, the finder runs its four steps on the
 * circle, then VIP is offered (the three plans of OpenMemberActivity2, its trial on _tenco). Skip,
 * a purchase or a trial go on into the app through InputNicknameActivity's first-run mode.
 */
class AddFriendsActivity2 : BindActivity<ActivityAddFriends2Binding>() {

    private val loadingDialog by lazy { LoadingDialog(this).apply { setTitleText(R.string.loading) } }
    private var regionValue = PhoneCode.defPhoneCode
    /**
     * Both stay null until selectPlan runs, which needs the store query to return at least one
     * mapped product id; until then startPay only toasts.
     */
    private var productItem: ProductDetails? = null
    /**
     * Null for a product without subscription offers; it is passed to launchBillingFlow as it is.
     */
    private var offerToken: String? = null

    /** The finder's steps in order: state text and icon, each shown for a quarter of the ring. */
    private val findSteps = listOf(
        R.string.add_friend_vip_load_data to R.drawable.ic_find_load_data,
        R.string.add_friend_vip_data_ver to R.drawable.ic_find_verify,
        R.string.add_friend_vip_send_req to R.drawable.ic_find_send_data,
        R.string.add_friend_vip_get_location to R.drawable.ic_find_complete
    )

    /** Shown once the steps are done. */
    private val resultViews by lazy {
        // Lazy because the binding does not exist until BindActivity.onCreate has run; building
        // this list at construction would read a null binding.
        with(viewBinding) { listOf(findResult, vipItemView, startPay, privacyPolicy, termsOfUse) }
    }

    companion object {
        private const val REGION_REQUEST_CODE = 120
        private const val TO_CONTACTS_CODE = 12

        fun start(context: Context) {
            context.startActivity(Intent(context, AddFriendsActivity2::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).statusBarDarkFont(true).init()
        showRegion()
        // The error text, trial button and result views start hidden; the end of the finder
        // reveals the results and decides the trial button.
        viewBinding.inputPhoneError.isVisible = false
        viewBinding.tryUse.isVisible = false
        resultViews.forEach { it.isVisible = false }
        initListener()
        loadProducts()
        // The listener is tied to this activity's lifecycle; when it fires, the app is entered
        // just as on skip.
        GooglePlayHelper.addOnPaySuccessListener(lifecycle) {
            enterApp()
        }
    }

    override fun getViewBinding(contentView: View): ActivityAddFriends2Binding {
        return ActivityAddFriends2Binding.bind(contentView)
    }

    private fun showRegion() {
        viewBinding.nationalFlagIcon.setImageResource(regionValue.nationalFlag)
        viewBinding.countryCode.text = "+${regionValue.phoneCode}"
    }

    private fun initListener() {
        viewBinding.regionCode.setOnClickListener {
            startActivityForResult(Intent(this, RegionActivity::class.java), REGION_REQUEST_CODE)
        }
        viewBinding.toContact.setOnClickListener {
            XXPermissions
                .with(this)
                .permission(Permission.READ_CONTACTS)
                .request { _, all ->
                    if (all) {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                        startActivityForResult(intent, TO_CONTACTS_CODE)
                    } else toast(R.string.add_permission_not)
                }
        }
        viewBinding.addFriendBtn.setOnClickListener {
            val phone = viewBinding.inputPhoneNumber.text.toString().trim()
            // An empty entry, or one with any non-digit such as a leading plus or an inner space,
            // is rejected with the inline error instead of a toast.
            if (phone.isEmpty() || !phone.all { it.isDigit() }) {
                viewBinding.inputPhoneError.isVisible = true
                viewBinding.inputPhoneError.setText(R.string.add_friend_vip_incor_phone)
                return@setOnClickListener
            }
            viewBinding.inputPhoneError.isVisible = false
            // The input and button are hidden and never shown again here, so the finder runs only
            // once per screen.
            viewBinding.inputPhoneView.isVisible = false
            viewBinding.addFriendBtn.isVisible = false
            // Region 44 and 7700900123 show as "+44 7700900123".
            viewBinding.findPhone.text = "+${regionValue.phoneCode} $phone"
            runFindSteps()
        }
        viewBinding.startPay.setOnClickListener {
            if (UserInfo.getUserInfo()?.user_id == null) return@setOnClickListener toast(R.string.open_vip_not_login)
            val product = productItem ?: return@setOnClickListener toast(R.string.vip_not_list)
            // The order request suspends while the loading dialog is up. The dialog is dismissed
            // before either outcome is handled, and the billing flow is launched only when an
            // order came back.
            lifecycleScope.launch {
                loadingDialog.show()
                val order = GooglePlayHelper.getPlaceOrder(product.productId)
                loadingDialog.dismiss()
                order.onSuccess { GooglePlayHelper.launchBillingFlow(this@AddFriendsActivity2, product, offerToken, it) }
                    .onFailure { toast(it.message) }
            }
        }
        viewBinding.tryUse.setOnClickListener {
            // The message is shown whether or not the trial started; only a started trial enters
            // the app.
            UserInfo.tryTrial { started, message ->
                toast(message)
                if (started) enterApp()
            }
        }
        viewBinding.privacyPolicy.setOnClickListener {
            WebViewActivity.gotoProtocolText(this, WebViewActivity.ProtocolEnum.pp)
        }
        viewBinding.termsOfUse.setOnClickListener {
            WebViewActivity.gotoProtocolText(this, WebViewActivity.ProtocolEnum.ua)
        }
        viewBinding.skip.setOnClickListener {
            enterApp()
        }
    }

    private fun runFindSteps() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Progress runs from 0 to 1 over four seconds, so each of the four steps lasts one
            // second.
            duration = 4000
            addUpdateListener {
                val progress = it.animatedValue as Float
                viewBinding.circleView.progress = progress
                // At progress 0.3, 0.3 × 4 = 1.2 truncates to index 1, the second step. At exactly
                // 1.0 the index 4 is clamped to the last step.
                val (text, icon) = findSteps[minOf((progress * findSteps.size).toInt(), findSteps.size - 1)]
                viewBinding.findState.setText(text)
                viewBinding.findFriendsLoading.setImageResource(icon)
            }
            doOnEnd {
                viewBinding.findState.setText(R.string.add_friend_vip_find_res)
                resultViews.forEach { it.isVisible = true }
                // The trial is offered on this channel only, as on OpenMemberActivity2.
                viewBinding.tryUse.isVisible = BaseConstant.channel == "_tenco"
            }
        }.start()
    }

    /**
     * Fills the three plan tiles (week, month, year) from the store, with OpenMemberActivity2's
     * product ids, and selects the weekly one (or the first found).
     */
    private fun loadProducts() {
        lifecycleScope.launch {
            GooglePlayHelper.startConnection()
            // If the id list cannot be fetched, the three built-in ids are queried instead.
            val productIdList = GooglePlayHelper.getProductIdList2().getOrDefault(listOf("jidudy2533", "ndy1", "zdy1"))
            // If the query fails, the tiles keep their layout text and nothing can be selected.
            // Otherwise each known id is mapped onto its tile and unknown ids are dropped. Where
            // two returned ids share a tile, the later one's price and click listener win.
            GooglePlayHelper.queryProductDetails(productIdList).onSuccess { list ->
                val tiles = list.mapNotNull { product ->
                    when (product.productId) {
                        "zhoudy2533", "zdy1" -> Triple(viewBinding.vipItem1, viewBinding.vipItemDes1, product)
                        "ydy1", "jidudy2533" -> Triple(viewBinding.vipItem2, viewBinding.vipItemDes2, product)
                        "ndy1" -> Triple(viewBinding.vipItem3, viewBinding.vipItemDes3, product)
                        else -> null
                    }
                }
                tiles.forEach { (item, des, product) ->
                    des.text = product.formattedPrice()
                    item.setOnClickListener { selectPlan(item, product) }
                }
                (tiles.firstOrNull { it.first == viewBinding.vipItem1 } ?: tiles.firstOrNull())?.let {
                    // vipItem1 is preferred as the default. If nothing returned maps to a tile, no
                    // tile is selected and productItem stays null.
                    selectPlan(it.first, it.third)
                }
            }
        }
    }

    private fun selectPlan(item: View, product: ProductDetails) {
        // Exactly one tile is marked selected, so the layout's selected state follows the last
        // tap.
        listOf(viewBinding.vipItem1, viewBinding.vipItem2, viewBinding.vipItem3).forEach { it.isSelected = it == item }
        productItem = product
        offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken
    }

    private fun enterApp() {
        // finish() removes this guide step, so going back from the nickname screen does not return
        // here.
        InputNicknameActivity.start(this, true)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks change nothing, and an unreadable region result keeps the current
        // region.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REGION_REQUEST_CODE -> {
                regionValue = RegionActivity.getCountryCode(data) ?: return
                showRegion()
            }
            TO_CONTACTS_CODE -> {
                // This uses AddFriendsActivity's contact reader, so the filled number is digits
                // only and passes the digit check.
                val number = AddFriendsActivity.getContactPhone(this, data)
                if (number.isNullOrEmpty()) toast(R.string.add_get_phone_failed)
                else viewBinding.inputPhoneNumber.setText(number)
            }
        }
    }
}
