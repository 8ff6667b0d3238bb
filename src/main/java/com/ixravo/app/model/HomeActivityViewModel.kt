/*
 * Shows one login prompt at a time over the host activity and removes it when the view model is
 * cleared. The prompt lives in a companion field, so every instance sees the same dialog.
 * showLoginDialog returns early while that dialog is up, and the first instance to be cleared
 * dismisses it for all of them.
 */
package com.ixravo.app.model

import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.ixravo.app.R
import com.ixravo.app.login

/**
 * Built by the tabs' factories with the host activity, which the login prompt is shown on.
 */
class HomeActivityViewModel(private val activity: ComponentActivity) : ViewModel() {

    companion object {
        /**
         * Shared by every tab's instance, so tabs resuming while logged out don't stack prompts.
         */
        private var loginDialog: AlertDialog? = null
    }

    //未登录提示，按钮登录
    fun showLoginDialog() {
        if (loginDialog?.isShowing == true) return
        loginDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.login_title)
            .setMessage(R.string.not_login_content)
            .setPositiveButton(R.string.login_btn) { _, _ -> activity.login() }
            .show()
    }

    override fun onCleared() {
        super.onCleared()
        // The prompt goes with the tabs' activity.
        loginDialog?.dismiss()
        // Null lets the next showLoginDialog build a fresh prompt.
        loginDialog = null
    }
}
