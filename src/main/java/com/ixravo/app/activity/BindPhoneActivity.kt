/*
 * Lets a logged-in user bind a phone number together with a region dialing code. Picking a region
 * opens RegionActivity. Its result comes back through onActivityResult into regionCodeResult,
 * whose observer updates the label and regionValue, and the submit handler reads regionValue.
 * Submit needs user info and a non-empty number. It then calls MyViewModel.bindPhone in
 * lifecycleScope behind the loading dialog, logs analytics, and on success refreshes the login and
 * closes the screen. Callers open it through start, which passes the MyPage name as an extra.
 */
package com.ixravo.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityPhoneNumberBindBinding
import com.ixravo.app.model.MyViewModel
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.MyPage
import com.renlalio.baselibrary.PhoneCode
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.toast
import kotlinx.coroutines.launch

class BindPhoneActivity : BindActivity<ActivityPhoneNumberBindBinding>() {
    /**
     * Resolved by matching the extra against enum names; it is null when the extra is missing or
     * matches no value, and then the "my" submit event is not logged.
     */
    private val page by lazy { MyPage.values().firstOrNull { it.name == intent.getStringExtra(PAGE_KEY) } }

    private val myViewModel: MyViewModel by lazy { ViewModelProvider(this)[MyViewModel::class.java] }

    private val loadingDialog by lazy {
        LoadingDialog(this).apply {
            setTitleText(R.string.loading)
        }
    }

    /**
     * Seeded with the default so the observer fills the label on first start; regionValue mirrors
     * the latest emitted value.
     */
    private val regionCodeResult = MutableLiveData<PhoneCode>(PhoneCode.defPhoneCode)
    private var regionValue = PhoneCode.defPhoneCode

    companion object {
        private const val PAGE_KEY = "page_k"

        fun start(context: Context, page: MyPage) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(PAGE_KEY, page.name)
            context.startActivity(intent)
        }

        private const val REGION_REQUEST_CODE = 120
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(android.R.color.transparent)
            .init()

        regionCodeResult.observe(this) {
            // For example, a region with phoneCode 44 shows its English country name followed by
            // "（+44）".
            viewBinding.regionCode.text = "${it.countryNameEn} （+${it.phoneCode}）"
            regionValue = it
        }
        initListener()
    }

    override fun getViewBinding(contentView: View): ActivityPhoneNumberBindBinding {
        return ActivityPhoneNumberBindBinding.bind(contentView)
    }

    private fun initListener() {

        viewBinding.regionCode.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@BindPhoneActivity,
                    RegionActivity::class.java
                ), REGION_REQUEST_CODE
            )
        }

        viewBinding.submit.setOnClickListener {
            if (page == MyPage.my) {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60004_my_bind_phone_sure)
            }
            // The elvis toast runs only when getUserInfo returns null, because the let block
            // either returns the launched job or leaves the listener early.
            UserInfo.getUserInfo()?.let {
                val userId = it.user_id
                // An empty number is ignored silently, with no toast or dialog.
                if (viewBinding.inputPhoneNumber.text.toString().isEmpty()) {
                    return@setOnClickListener
                }
                val phone = viewBinding.inputPhoneNumber.text.toString()
                lifecycleScope.launch {
                    loadingDialog.show()
                    // bindPhone returns a Result. Success and failure are handled by separate
                    // checks, and the dialog is dismissed after either one.
                    val result = myViewModel.bindPhone(userId, phone, regionValue.phoneCode)
                    if (result.isSuccess) {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60005_my_bind_phone_success)
                        toast(this@BindPhoneActivity, R.string.bind_success)
                        UserInfo.refreshLogin()
                        finish()
                    }
                    result.exceptionOrNull()?.let { err ->
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60006_my_bind_phone_fail)
                        toast(this@BindPhoneActivity, err.message.toString())
                    }
                    loadingDialog.dismiss()
                }
            } ?: toast(this, "error")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing intent keeps the previously chosen region.
        if (requestCode == REGION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // If no country code can be read from the result, it is ignored.
            val region = RegionActivity.getCountryCode(data) ?: return
            regionCodeResult.value = region
        }
    }

}
