/*
 * Runs the launch screen: once the agreement dialog's callback fires, it initializes ads and
 * analytics, signs the device with the install referrer when no user data is held, and checks
 * location permission. Each path after that callback leads to gotoNext: directly when coarse
 * location is already granted, from the explanation dialog's dismissal when no request was made,
 * or from the permission result. gotoNext shows the splash ad with a completion step that sends
 * VIP users straight to the home screen. Other users go, after a 1.5 second pause, to the guide
 * screen, and the first-launch flag is cleared.
 */
package com.ixravo.app.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.norritra.ad.AdShowManager
import com.norritra.ad.PageConfig
import com.ixravo.analytics.MicrosoftAnalytics
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivitySplashBinding
import com.ixravo.app.dialog.AgreementDialog
import com.gyf.immersionbar.ImmersionBar
import com.renlalio.baselibrary.MyDialog2
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.model.LoginViewModel
import com.renlalio.baselibrary.utils.SDKInit
import com.renlalio.baselibrary.utils.SPUtil
import com.ixravo.analytics.InstallReferrerHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BindActivity<ActivitySplashBinding>()  {

    companion object{

        private const val IS_FIRST_KEY = "first_k"
        /**
         * Defaults to true, so a fresh install with no stored value counts as the first launch
         * until useFirst writes false.
         */
        fun isFirst(): Boolean {
            return SPUtil.getInstance().getBoolean(IS_FIRST_KEY, true)
        }
        fun useFirst() {
            SPUtil.getInstance().putBoolean(IS_FIRST_KEY, false)
        }
    }

    private val adShowManager: AdShowManager by lazy {
        // Tied to this activity's lifecycle and the start_page configuration; first created when
        // gotoNext shows the splash ad.
        AdShowManager(PageConfig.start_page, lifecycle)
    }

    override fun getViewBinding(contentView: View) = ActivitySplashBinding.bind(contentView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏的设置
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        Glide
            .with(this)
            .load(R.drawable.loading_anim)
            .into(viewBinding.animationView)

        // Everything in this block runs only inside the agreement dialog's callback, so no SDK,
        // analytics or permission work starts before that callback fires.
        AgreementDialog.showDialog(this){
            SplashAdActivity.initFrontBackstageAd()
            MicrosoftAnalytics.init(application)
            //在协程中使用
            lifecycleScope.launch {
                InstallReferrerHelper.startConnection(this@SplashActivity)
                // Device signing runs only when no user data is loaded; a null referrer is still
                // passed to deviceSign, and the connection is ended only when a referrer came
                // back.
                if (UserInfo.getUserInfoData().value == null){
                    val installReferrer = InstallReferrerHelper.getInstallReferrer()
                    if (installReferrer != null) {
                        InstallReferrerHelper.endConnection()
                    }
                    LoginViewModel.deviceSign(installReferrer)
                }
            }
            SDKInit.init(this)
            // Only coarse location is checked here, although the request below asks for both
            // coarse and fine location.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                MyDialog2(this).setTitle(getString(R.string.request_permission_title)).setContentText("${getString(R.string.request_permission_text1, applicationInfo.loadLabel(packageManager))}\n\n${getString(R.string.request_permission_text2, applicationInfo.loadLabel(packageManager))}").setConfirmText(R.string.sys_ok).setConfirmAction {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE)
                    // Marks that the system request was launched, so the dismiss listener leaves
                    // navigation to onRequestPermissionsResult instead of calling gotoNext a
                    // second time.
                    isRequest = true
                }.apply {
                    setOnDismissListener {
                        if (!isRequest){
                            gotoNext()
                        }
                    }
                }.show()
            } else {
                gotoNext()
            }
        }
    }

    /**
     * False until the explanation dialog's confirm action runs; read by that dialog's dismiss
     * listener.
     */
    private var isRequest = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues whether or not the permission was granted, because grantResults are never
        // inspected.
        if (requestCode == REQUEST_CODE) {
            gotoNext()
        }
    }

    private fun gotoNext() {
        lifecycleScope.launch {
            // The lambda is passed to showSplash as its completion step and picks the next screen
            // from the VIP status at that moment.
            adShowManager.showSplash(this@SplashActivity, viewBinding.splashAd) {
                if (UserInfo.isVip()) {
                    // Skips starting HomeActivity when this activity is already finishing.
                    if (!isFinishing) {
                        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                        finish()
                    }
                } else {
                    lifecycleScope.launch {
                        // Non-VIP users wait 1500 ms, then the guide screen opens, the
                        // first-launch flag is set to false and the splash closes.
                        delay(1500)
                        GuideNextActivity.start(this@SplashActivity)
                        useFirst()
                        finish()
                    }
                }
            }
        }
    }

}
/**
 * File-private request code shared by requestPermissions and onRequestPermissionsResult, which
 * ignores results carrying any other code.
 */
private const val REQUEST_CODE = 1212
