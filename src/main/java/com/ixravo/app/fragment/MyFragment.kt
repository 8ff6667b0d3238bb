/*
 * Renders the account page and routes its actions. An observer on UserInfo caches the current user
 * in userInfo and fills the name, phone, hint views, VIP grade and validity. The click handlers in
 * initListener read that cached user to choose between prompts, sign-in or starting other screens,
 * and log an analytics event first. Two lazily built dialogs form a two-step write-off
 * confirmation that ends in MyViewModel.requestWriteOff. onResume can then replace the VIP display
 * with the trial deadline.
 */
package com.ixravo.app.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixravo.analytics.AnalyticsSdkHelper.a60000_my
import com.ixravo.analytics.AnalyticsSdkHelper.a60001_my_open_member
import com.ixravo.analytics.AnalyticsSdkHelper.a60002_my_share_friend
import com.ixravo.analytics.AnalyticsSdkHelper.a60003_my_bind_phone
import com.ixravo.analytics.AnalyticsSdkHelper.a60007_my_common_problem
import com.ixravo.analytics.AnalyticsSdkHelper.a60008_my_about_us
import com.ixravo.analytics.AnalyticsSdkHelper.a60009_my_permission_settings
import com.ixravo.analytics.AnalyticsSdkHelper.a60010_my_Tutorial
import com.ixravo.analytics.AnalyticsSdkHelper.a60011_my_logout
import com.ixravo.analytics.AnalyticsSdkHelper.a60012_my_setting
import com.ixravo.analytics.AnalyticsSdkHelper.logEvent
import com.ixravo.analytics.InstallReferrerHelper
import com.ixravo.app.R
import com.ixravo.app.activity.BindPhoneActivity
import com.ixravo.app.activity.FeedbackActivity
import com.ixravo.app.activity.QuestionActivity
import com.ixravo.app.activity.SetPermissionActivity
import com.ixravo.app.activity.SettingActivity
import com.ixravo.app.activity.UseTutorialsActivity
import com.ixravo.app.databinding.FragmentMyBinding
import com.ixravo.app.model.MyViewModel
import com.ixravo.app.openVip
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.MyPage
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.model.LoginViewModel
import com.renlalio.baselibrary.utils.toast
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class MyFragment: BindFragment<FragmentMyBinding>(R.layout.fragment_my) {
    /**
     * Scoped to the host activity, so every fragment using this provider under the same activity
     * gets the same MyViewModel instance.
     */
    private val myViewModel: MyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MyViewModel::class.java)
    }

    /**
     * Shared by the write-off request and device sign-in; each path shows it before its work and
     * dismisses it after.
     */
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).setTitleText(R.string.loading).setCancelable(false)
    }

    override fun getViewBinding(contentView: View): FragmentMyBinding =
        FragmentMyBinding.bind(contentView)

    /**
     * Latest value from the UserInfo observer; null is treated as logged out, which is when the
     * login hints are shown. Click handlers read this field rather than asking UserInfo again.
     */
    private var userInfo: UserInfo? = null

    /**
     * First confirmation step: writeOff opens writeOffDialog2 and then closes this one, so the
     * request is only reachable through both dialogs.
     */
    private val writeOffDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            // Transparent decor with zero padding and a full-width layout lets the dialog layout
            // span the screen edge to edge.
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            setContentView(R.layout.dialog_write_off)
            findViewById<View>(R.id.cancel).setOnClickListener {
                dismiss()
            }
            findViewById<View>(R.id.writeOff).setOnClickListener {
                writeOffDialog2.show()
                dismiss()
            }
        }

    }

    /**
     * Second confirmation step; it sends the request only when a user id is cached, otherwise it
     * stays open and tells the user to log in.
     */
    private val writeOffDialog2: Dialog by lazy {
        Dialog(requireContext()).apply {
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            setContentView(R.layout.dialog_write_off2)
            findViewById<View>(R.id.cancel).setOnClickListener {
                dismiss()
            }
            findViewById<View>(R.id.writeOff).setOnClickListener {
                val userId = userInfo?.user_id
                if (userId != null) {
                    loadingDialog.show()
                    // Both callbacks close the loading dialog; the first toasts the success string
                    // and the second toasts the value it receives.
                    myViewModel.requestWriteOff(userId, {
                        loadingDialog.dismiss()
                        toast(R.string.my_logout_successful)
                    }, {
                        loadingDialog.dismiss()
                        toast(it)
                    })
                    // This dialog closes right away, while the loading dialog stays up until one
                    // callback runs.
                    dismiss()
                } else {
                    toast(R.string.please_first_login)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Tied to the view lifecycle, so updates stop touching viewBinding once the view is
        // destroyed.
        UserInfo.observe(viewLifecycleOwner) {
            userInfo = it
            viewBinding.userName.text = it?.nickname ?: getString(R.string.my_click_login)
            arrayOf(
                viewBinding.tip1,
                viewBinding.iv2,
            ).forEach { hintView ->
                hintView.isVisible = it == null
            }
            // The switcher advances only when VIP state and "vipView is showing" disagree: a VIP
            // user (true) with vipView hidden (false) gives true and advances, while a VIP user
            // with vipView showing gives false and nothing changes.
            if((it?.isVip() == true) xor (viewBinding.vipSwitcher.currentView == viewBinding.vipView)){
                viewBinding.vipSwitcher.showNext()
            }

            // A permanent VIP gets fixed texts; every other case shows the member grade and then a
            // validity date.
            if (it?.isPermanentVip() == true) {
                viewBinding.vipGrade.setText(R.string.my_permanent_vip)
                viewBinding.vipValidity.setText(R.string.my_permanent_time)
            } else {
                viewBinding.vipGrade.setText(R.string.my_member_use)
                // With no user, it?.isNotVip() is null, not true, so the else branch runs and
                // formats the current time.
                if (it?.isNotVip() == true) {
                    viewBinding.vipValidity.setText("")
                } else {
                    viewBinding.vipValidity.setText(
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                            it?.vipExpire ?: System.currentTimeMillis()
                        )
                    )
                }
                // During the trial the grade and validity set above are overwritten.
                if (UserInfo.trialTime()) {
                    viewBinding.vipGrade.setText(R.string.my_probation_member)
                    viewBinding.vipValidity.setText("")
                }
            }
            viewBinding.userName2.text = it?.user_mobile ?: getString(R.string.my_click_login)
        }

        // Same disagreement rule for the second switcher: notVipFun should be showing exactly when
        // the channel is "_ali" and freeuseSwitch is on. It is checked once per view creation.
        if ((BaseConstant.channel == "_ali" && PagerEnum.freeuseSwitch) xor (viewBinding.notVipSwitch.currentView == viewBinding.notVipFun)) {
            viewBinding.notVipSwitch.showNext()
        }
    }

    override fun onResume() {
        super.onResume()
        a60000_my.logEvent()
        // True both when there is no user and when the user has no paid VIP time (isVip() also counts the trial).
        val freeTime = (UserInfo.userInfo?.vipExpire ?: 0L) <= System.currentTimeMillis()

        // With no paid time left but a trial deadline still ahead, vipView is forced on and the
        // deadline is shown as month-day and time. A later observer update can overwrite these
        // texts.
        if (freeTime && PagerEnum.trialExpireTime() > System.currentTimeMillis()) {
            if (viewBinding.vipSwitcher.currentView != viewBinding.vipView) {
                viewBinding.vipSwitcher.showNext()
            }
            viewBinding.vipGrade.setText(R.string.my_probation_member)
            viewBinding.vipValidity.text =
                SimpleDateFormat(
                    "MM-dd HH:mm:ss",
                    Locale.CHINA
                ).format(PagerEnum.trialExpireTime())
        }
    }


    /**
     * Called once from onViewCreated, before the observer is registered.
     */
    private fun initListener() {
        viewBinding.userHead.setOnLongClickListener {
            // Shows the user id, or an empty string when no user is stored.
            toast("${UserInfo.userInfo?.user_id ?: ""}")
            true
        }
        viewBinding.useTutorials.setOnClickListener {
            a60010_my_Tutorial.logEvent()
            startActivity(
                Intent(
                    requireContext(),
                    UseTutorialsActivity::class.java
                )
            )
        }
        viewBinding.setting.setOnClickListener {
            a60012_my_setting.logEvent()
            startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }

        viewBinding.openHuiy.setOnClickListener {
            a60001_my_open_member.logEvent()
            if (userInfo?.isNotVip() == true) {
                return@setOnClickListener
            }
            activity?.openVip()
        }

        viewBinding.shareFriend.setOnClickListener {
            a60002_my_share_friend.logEvent()
            val intent = Intent(Intent.ACTION_SEND)
            // The user id goes through toString(), so with no user the text contains "null". The
            // store link is built from the running package name.
            val text = getString(
                R.string.share_friend_text,
                BaseConstant.appName,
                UserInfo.userInfo?.user_id.toString(),
                " https://play.google.com/store/apps/details?id=${requireContext().packageName}",
            )
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.setType("text/plain")
            startActivity(intent)
        }

        viewBinding.bindPhone.setOnClickListener {
            a60003_my_bind_phone.logEvent()
            BindPhoneActivity.start(requireActivity(), MyPage.my)
        }

        viewBinding.question.setOnClickListener {
            a60007_my_common_problem.logEvent()
            startActivity(
                Intent(
                    requireContext(),
                    QuestionActivity::class.java
                )
            )
        }

        viewBinding.feedback.setOnClickListener {
            a60008_my_about_us.logEvent()
            startActivity(
                Intent(
                    requireContext(),
                    FeedbackActivity::class.java
                )
            )
        }

        viewBinding.permission.setOnClickListener {
            a60009_my_permission_settings.logEvent()
            startActivity(
                Intent(
                    requireContext(),
                    SetPermissionActivity::class.java
                )
            )
        }

        viewBinding.logout.setOnClickListener {
            a60011_my_logout.logEvent()
            // Logout is offered only with a cached user; confirming calls UserInfo.logOut. The
            // empty negative listener just lets the button close the dialog.
            if (userInfo != null) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.my_fun_logout)
                    .setMessage(R.string.my_ask_logout)
                    .setPositiveButton(R.string.sys_confirm) { _, _ ->
                        /**
                         * 退出登录
                         */
                    UserInfo.logOut()
                    }
                    .setNegativeButton(R.string.sys_cancel) { _, _ ->
                    }
                    .show()
            } else {
                toast(R.string.my_not_login)
            }
        }

        viewBinding.notVipFun.setOnClickListener {
            // Reuses the loginInfo handler so both views share one login or logout path.
            viewBinding.loginInfo.performClick()
        }

        viewBinding.loginInfo.setOnClickListener {
            // A cached user with a non-empty phone number is offered logout; anything else,
            // including no user or an empty number, goes to device sign-in.
            if (userInfo?.user_mobile?.isNotEmpty() == true) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.my_fun_logout)
                    .setMessage(R.string.my_ask_logout)
                    .setPositiveButton(R.string.sys_confirm) { _, _ ->
                        UserInfo.logOut()
                    }
                    .setNegativeButton(R.string.sys_cancel) { _, _ ->
                    }
                    .show()
            } else {
                // Runs in the fragment's lifecycle scope and is cancelled with it. The loading
                // dialog spans both suspend steps; a failed sign-in is shown.
                lifecycleScope.launch {
                    loadingDialog.show()
                    // The referrer is fetched before sign-in, and the connection is ended only
                    // when a referrer came back.
                    val installReferrer = InstallReferrerHelper.getInstallReferrer()
                    if (installReferrer != null) {
                        InstallReferrerHelper.endConnection()
                    }
                    // deviceSign returns a Result; only a failure is shown, and a null message is
                    // shown as "null".
                    LoginViewModel.deviceSign(
                        installReferrer
                    ).exceptionOrNull()?.let { toast(it.message.toString()) }
                    loadingDialog.dismiss()
                }
            }
        }
    }
}
