/*
 * Lets the user enter or change a nickname and submit it for the logged-in user. The boolean extra
 * passed to start decides two things. It picks the prefilled text: the device model for a first
 * entry, otherwise the stored nickname. It also picks what happens after saving: open the home
 * screen when first, otherwise close this screen. A text watcher keeps a character counter
 * current, and the submit handler checks login and input before saving in a lifecycle coroutine.
 */
package com.ixravo.app.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityGuideNextPage5Binding
import com.ixravo.app.model.MyViewModel
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.toast
import kotlinx.coroutines.launch

class InputNicknameActivity : BindActivity<ActivityGuideNextPage5Binding>() {

    /**
     * Built lazily on the first submit and reused by later submits.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this).apply { setTitleText(R.string.modifying) } }

    companion object {

        private const val IS_FIRST_K = "first_k"

        fun start(context: Context, isFirst: Boolean) {
            val starter = Intent(context, InputNicknameActivity::class.java)
            starter.putExtra(IS_FIRST_K, isFirst)
            context.startActivity(starter)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra falls back to false, which takes the edit path: the stored
        // nickname is prefilled and the screen finishes after saving.
        val isFirst = intent?.getBooleanExtra(IS_FIRST_K, false) ?: false

        if (isFirst) getViewBinding().inputName.setText(Build.MODEL)
        else UserInfo.getUserInfo()?.user_nick?.let {
            getViewBinding().inputName.setText(it)
        }
        getViewBinding().inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 20, e.g. seven characters give "7/20"; an empty
                // or null text gives "0/20".
                getViewBinding().inputCount.text = "${s?.length ?: 0}/20"
            }
        })
        getViewBinding().submit.setOnClickListener {
            val nick = getViewBinding().inputName.text.toString()
            val myViewModel = ViewModelProvider(this).get(MyViewModel::class.java)
            // The login check runs before the empty check, so with no user id the not-logged-in
            // path runs even for an empty nickname.
            UserInfo.getUserInfo()?.user_id?.let { userId ->
                if (nick.isEmpty()) {
                    toast(this, "昵称不能为空")
                    return@setOnClickListener
                }
                lifecycleScope.launch {
                    // The steps in this coroutine run in order, so the dialog closes only after
                    // modifyNick and refreshLogin have been called.
                    loadingDialog.show()
                    myViewModel.modifyNick(userId, nick)
                    UserInfo.refreshLogin()
                    loadingDialog.dismiss()

                    if (isFirst) startActivity(
                        Intent(
                            this@InputNicknameActivity,
                            HomeActivity::class.java
                        )
                    )
                    else finish()
                }
            } ?: run {
                toast(this, R.string.not_login_content)
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
    }

    override fun getViewBinding(contentView: View): ActivityGuideNextPage5Binding {
        return ActivityGuideNextPage5Binding.bind(contentView)
    }
}
