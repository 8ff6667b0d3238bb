/*
 * Shows a settings screen whose rows each log an analytics event and then open protocol text, the
 * about screen, nickname input or a two-step write-off confirmation. The write-off flow chains two
 * lazily built dialogs. The first one only leads to the second. The second reads the stored
 * UserInfo, shows a blocking loading dialog and calls MyViewModel.requestWriteOff, which closes
 * the loader in both its success and failure callbacks. The view model and the dialogs are created
 * on first access, so none of them exists until a row needs it.
 */
package com.ixravo.app.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivitySettingBinding
import com.ixravo.app.model.MyViewModel
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.ui.WebViewActivity
import com.renlalio.baselibrary.utils.toast

class SettingActivity: BindActivity<ActivitySettingBinding>() {
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance is
     * returned across configuration changes while the activity is alive.
     */
    private val myViewModel: MyViewModel by lazy {
        ViewModelProvider(this).get(MyViewModel::class.java)
    }
    private val loadingDialog: LoadingDialog by lazy {
        // Not cancelable, so the user cannot close it while the write-off request is pending; only
        // the two request callbacks dismiss it.
        LoadingDialog(this).setTitleText(R.string.loading).setCancelable(false)
    }

    private val writeOffDialog: Dialog by lazy {
        // The transparent, unpadded decor view and the full-width, wrap-height window let the
        // dialog's own layout draw its background edge to edge.
        Dialog(this).also { dialog ->
            dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.dialog_write_off)
            dialog.findViewById<View>(R.id.cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<View>(R.id.writeOff).setOnClickListener {
                // Shows the second confirmation before closing this one; the second dialog is
                // built here on its first access.
                writeOffDialog2.show()
                dialog.dismiss()
            }
        }
    }

    private val writeOffDialog2: Dialog by lazy {
        Dialog(this).also { dialog ->
            dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.dialog_write_off2)
            dialog.findViewById<View>(R.id.cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<View>(R.id.writeOff).setOnClickListener {
                // With no stored user, no request is sent and this dialog stays open behind a
                // login prompt.
                val userInfo = UserInfo.getUserInfo()
                if (userInfo != null) {
                    val userId = userInfo.user_id
                    loadingDialog.show()
                    // Both callbacks close the loading dialog; the failure callback shows the
                    // message it receives.
                    myViewModel.requestWriteOff(userId, {
                        loadingDialog.dismiss()
                        toast(this, R.string.my_logout_successful)
                    }, {
                        loadingDialog.dismiss()
                        toast(this, it)
                    })
                    // Dismissed as soon as the request starts rather than when it finishes; the
                    // loading dialog covers the wait.
                    dialog.dismiss()
                }else{
                    toast(this, R.string.please_first_login)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    override fun getViewBinding(contentView: View) = ActivitySettingBinding.bind(contentView)

    private fun initListener() {
        viewBinding.privacy.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60015_my_privacy_policy)
            WebViewActivity.gotoProtocolText(this, WebViewActivity.ProtocolEnum.pp)
        }
        viewBinding.yonghu.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60016_my_user_agreement)
            WebViewActivity.gotoProtocolText(this, WebViewActivity.ProtocolEnum.ua)
        }

        // Only opens the first confirmation; nothing is sent until the second dialog's writeOff
        // button is tapped.
        viewBinding.writeOff.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60017_my_Logout)
            writeOffDialog.show()
        }
        viewBinding.aboutUs.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60013_my_set_about_us)
            startActivity(Intent(this, AboutActivity::class.java))
        }
        viewBinding.modifyNickName.setOnClickListener {
            AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a60014_my_set_modify_niciname)
            InputNicknameActivity.start(this, false)
        }
    }
}
