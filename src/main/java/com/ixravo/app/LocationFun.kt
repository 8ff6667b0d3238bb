/*
 * Extension functions that gate screens behind sign-in and membership. vipFun is the central
 * check: with no stored user it starts login, which signs the device using the install referrer; a
 * non-VIP user is sent to the membership screen; only a VIP user gets the action run. The Any
 * overloads just forward to the activity versions.
 */
package com.ixravo.app

import android.app.Activity
import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ixravo.analytics.InstallReferrerHelper
import com.ixravo.app.activity.FriendTrackActivity
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.bean.UserBean
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.model.LoginViewModel
import com.renlalio.baselibrary.utils.toast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun ComponentActivity.vipFun(action: () -> Unit) {
    // 检测登录

    val userInfo = UserInfo.getUserInfo()
    // The action is dropped here rather than queued, so the caller has to trigger it again after
    // sign-in completes.
    if (userInfo == null) {
        login()
        return
    }
    if (userInfo.isVip) {
        action.invoke()
        return
    } else {
        OpenMemberActivity.start(this)
        return
    }
}


fun ComponentActivity.toSeeFriendTrack(userBean: UserBean) {
    vipFun {
        // When seePermission() is false, a dialog whose OK button only closes it is shown instead
        // of the track screen.
        if (userBean.seePermission()) {
            startActivity(FriendTrackActivity.getIntent(this, userBean.user_id))
        } else {
            AlertDialog.Builder(this)
                .setMessage(R.string.not_permission_tip)
                .setPositiveButton(R.string.sys_ok) { _, _ -> }
                .show()
        }
    }
}

// The same calls written with the activity as first argument
fun Any.vipFun(activity: ComponentActivity, action: () -> Unit) = activity.vipFun(action)

fun Any.toSeeFriendTrack(activity: ComponentActivity, userBean: UserBean) = activity.toSeeFriendTrack(userBean)

fun Any.openVip(activity: Activity) = activity.openVip()

fun Activity.login() {
    val loadingDialog = LoadingDialog(this)
    // A plain Activity has no lifecycle scope, so it gets its own scope that is cancelled when done
    val scope = if (this is ComponentActivity) lifecycleScope else MainScope()
    scope.launch {
        loadingDialog.show()
        val installReferrer = InstallReferrerHelper.getInstallReferrer()
        // The referrer connection is ended only when a referrer was returned; a null result skips
        // it.
        if (installReferrer != null) {
            InstallReferrerHelper.endConnection()
        }
        // A deviceSign failure is shown, and the dialog is dismissed either way.
        LoginViewModel.deviceSign(installReferrer).exceptionOrNull()?.let { toast(it.message) }
        loadingDialog.dismiss()
        if (this@login !is ComponentActivity) {
            scope.cancel()
        }
    }
}


fun Activity.openVip() {
    if (UserInfo.getUserInfo() == null) {
        // Both branches call the same Activity.login, which picks its coroutine scope from the
        // runtime type itself.
        if (this is ComponentActivity) {
            login()
        } else {
            login()
        }
        return
    }
    OpenMemberActivity.start(this)
}
