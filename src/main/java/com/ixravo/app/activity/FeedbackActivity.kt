/*
 * Gives a feedback screen three ways to reach support. One button opens SendFeedbackActivity, one
 * starts an email through a mail app, and one copies the displayed email address to the clipboard.
 */
package com.ixravo.app.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityFeedbackBinding
import com.renlalio.baselibrary.utils.toast

class FeedbackActivity : BindActivity<ActivityFeedbackBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    override fun getViewBinding(contentView: View): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.bind(contentView)
    }

    private fun initListener() {

        viewBinding.sendFeedback.setOnClickListener {
            startActivity(Intent(this, SendFeedbackActivity::class.java))
        }

        viewBinding.sendMail.setOnClickListener {
            //点击发送邮箱
            try {
                // ACTION_SENDTO with a mailto URI matches only email clients. When none is
                // installed, startActivity throws and the catch shows a toast instead.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:support@mail.example")  // only email app should handle this
                startActivity(intent)
            } catch (e: Exception) {
                toast(this, R.string.feedback_first_install)
            }
        }

        viewBinding.endIcon2.setOnClickListener {
            //点击复制邮箱
            val clipBoard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The copied value is read from the email view's text, which is separate from the
            // mailto address hard-coded above.
            val clipData = ClipData.newPlainText("邮箱", viewBinding.email.text.toString())
            clipBoard.setPrimaryClip(clipData)
            toast(this, R.string.feedback_copy_success)
        }
    }

}
