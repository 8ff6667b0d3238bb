/*
 * Signs a user in with a phone number and an SMS verification code. The chosen dialling region
 * lives in regionCodeResult, seeded with PhoneCode.defPhoneCode. Its observer updates the label
 * and copies the value into regionValue, which both click handlers read. Tapping the region opens
 * RegionActivity for a result, and onActivityResult pushes the returned code back into the
 * LiveData. The code button asks LoginViewModel to send a code and starts a countdown. The login
 * button checks the agreement toggle, the phone number and the code, then calls bindMobile and
 * finishes on success.
 */
package com.ixravo.app.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.dylanc.longan.topActivity
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityPhoneNumberLoginBinding
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.PhoneCode
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.model.LoginViewModel
import com.renlalio.baselibrary.ui.WebViewActivity
import com.renlalio.baselibrary.utils.iLog
import com.renlalio.baselibrary.utils.toast
import kotlin.concurrent.thread
import kotlin.text.isBlank

class PhoneLoginActivity : BindActivity<ActivityPhoneNumberLoginBinding>() {

    companion object {
        /**
         * Matched in onActivityResult to recognise the reply from the region picker.
         */
        private const val REGION_REQUEST_CODE = 120

        /**
         * Takes no context argument and launches from whatever topActivity holds; the !! throws a
         * NullPointerException when it is null.
         */
        @SuppressLint("UseRequireInsteadOfGet")
        fun start() {
            val context = (topActivity)!!
            val bundle = bundleOf()
            context.startActivity(Intent(context, PhoneLoginActivity::class.java).putExtras(bundle))
        }
    }

    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private val loadingDialog by lazy { LoadingDialog(this).apply { setTitleText(R.string.loading) } }
    /**
     * Setting this value triggers the observer in onCreate, so the region label and regionValue
     * always change together.
     */
    private val regionCodeResult = MutableLiveData(PhoneCode.defPhoneCode)
    /**
     * Starts at the same default as the LiveData, so the handlers have a usable region before the
     * observer first runs.
     */
    private var regionValue = PhoneCode.defPhoneCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent and keeps its text light (dark font off).
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            statusBarColor(android.R.color.transparent)
        }.init()
        val spannableStringBuilder = SpannableStringBuilder()

        val userAgreement = SpannableString("《User protocol》").apply {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.gotoProtocolText(
                        this@PhoneLoginActivity,
                        WebViewActivity.ProtocolEnum.ua
                    )
                }
            }
            // The span covers the whole string from 0 to length, so a tap anywhere on the
            // bracketed title opens the user agreement page.
            setSpan(clickableSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val privacyAgreement = SpannableString("《Privacy policy》").apply {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.gotoProtocolText(
                        this@PhoneLoginActivity,
                        WebViewActivity.ProtocolEnum.pp
                    )
                }
            }
            setSpan(clickableSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Produces "Sign in and agree《User protocol》And《Privacy policy》" with no spaces between
        // the parts; only the two titles are clickable.
        getViewBinding().agreement.text = spannableStringBuilder.append(SpannableString("Sign in and agree"))
            .append(userAgreement)
            .append("And")
            .append(privacyAgreement)
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        getViewBinding().agreement.movementMethod = LinkMovementMethod.getInstance()

        regionCodeResult.observe(this) {
            // For example, a region with countryNameEn "France" and phoneCode 33 is shown as
            // "France （+33）".
            getViewBinding().regionCode.text = "${it.countryNameEn} （+${it.phoneCode}）"
            regionValue = it
        }
        initListener()
    }

    override fun getViewBinding(contentView: View): ActivityPhoneNumberLoginBinding {
        return ActivityPhoneNumberLoginBinding.bind(contentView)
    }

    private fun initListener() {
        getViewBinding().regionCode.setOnClickListener {
            val regionIntent = Intent(this, RegionActivity::class.java)
            startActivityForResult(regionIntent, REGION_REQUEST_CODE)
        }
        // The protocol view works as a toggle through its selected state, and the login handler
        // reads isSelected as the agreement flag.
        getViewBinding().protocol.setOnClickListener { it.isSelected = !it.isSelected }
        getViewBinding().getVerifyCode.setOnClickListener {
            // Joins the dialling code and the typed number with no plus sign or separator, e.g.
            // phoneCode 44 and input 1234 give "441234"; this value is built before the empty
            // check and dropped when the field is empty.
            val phoneNumber =
                "${regionValue.phoneCode}${getViewBinding().inputPhoneNumber.text}"
            if (getViewBinding().inputPhoneNumber.text.isNullOrEmpty()) {
                toast(this, R.string.please_enter_phone)
                return@setOnClickListener
            }
            // Disabled before the request so that repeated taps cannot send again. The failure
            // callback turns it back on, while on success the countdown thread turns it back on.
            getViewBinding().getVerifyCode.isEnabled = false
            loadingDialog.show()
            loginViewModel.getVerifyCode(phoneNumber, {
                toast(this, R.string.ver_send_success)
                loadingDialog.dismiss()
                // Counts down 60 seconds on a background thread and updates the label once per
                // second on the UI thread. The button stays disabled until the count ends; the
                // count stops when the screen is destroyed.
                thread {
                    for (i in 60 downTo 1) {
                        if (isDestroyed) return@thread
                        runOnUiThread { getViewBinding().getVerifyCode.text = getString(R.string.resend, i) }
                        Thread.sleep(1000)
                    }
                    runOnUiThread {
                        getViewBinding().getVerifyCode.isEnabled = true
                        getViewBinding().getVerifyCode.setText(R.string.verificationCode)
                    }
                }
            }, {
                loadingDialog.dismiss()
                getViewBinding().getVerifyCode.isEnabled = true
                toast(this, "Failed to send CAPTCHA，$it")
            })
        }
        getViewBinding().toLogin.setOnClickListener {
            if (!getViewBinding().protocol.isSelected) {
                toast(this, "Please agree to the user agreement and privacy policy first.")
                return@setOnClickListener
            }

            // Unlike the code request, login passes the bare number and the dialling code to
            // bindMobile as separate arguments.
            val phoneNumber = getViewBinding().inputPhoneNumber.text.toString()
            iLog(phoneNumber, "手机号")
            if (phoneNumber.isEmpty()) {
                toast(this, R.string.please_enter_phone)
                return@setOnClickListener
            }

            val verifyCode = getViewBinding().inputVerifyCode.text.toString()
            // isBlank also rejects a code made only of spaces, while the phone check above rejects
            // only an empty string.
            if (verifyCode.isBlank()) {
                toast(this, "Please enter a verification code")
                return@setOnClickListener
            }
            loadingDialog.show()
            loginViewModel.bindMobile(regionValue.phoneCode, phoneNumber, verifyCode, {
                // 登录成功
                loadingDialog.dismiss()
                finish()
            }, {
                loadingDialog.dismiss()
                toast(this, it)
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, a cancelled pick and missing data; a null result from
        // getCountryCode leaves the current region unchanged.
        if (requestCode == REGION_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            RegionActivity.getCountryCode(data)?.let { regionCodeResult.value = it }
        }
    }
}
