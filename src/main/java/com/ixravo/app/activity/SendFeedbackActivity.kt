/*
 * On send, the text, the optional contact and the picked pictures are gathered. The pictures go
 * through upload one at a time, and only when all have URLs does SendViewModel.send post the
 * feedback. The non-cancelable loading dialog covers the whole chain and is dismissed by whichever
 * step ends it.
 */
package com.ixravo.app.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivitySendFeedbackBinding
import com.ixravo.app.model.SendViewModel
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.toast

/**
 * Sends feedback (text required, contact optional) with up to two pictures, which are uploaded
 * first and sent as their URLs.
 */
class SendFeedbackActivity : BindActivity<ActivitySendFeedbackBinding>() {

    private val sendViewModel by lazy { ViewModelProvider(this)[SendViewModel::class.java] }
    private val loadingDialog by lazy {
        LoadingDialog(this).setTitleText(R.string.send_fb_uploading).setCancelable(false)
    }
    /**
     * Registered at construction, as result launchers must be before the activity starts. A null
     * uri means the user backed out, and nothing is added.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewBinding.multiImageView.addItem(it) }
    }

    companion object {
        private const val MAX_TEXT = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.textCount.text = "0/$MAX_TEXT"
        viewBinding.inputText.doAfterTextChanged {
            // Typing "Hello" shows 5/200.
            viewBinding.textCount.text = "${it?.length ?: 0}/$MAX_TEXT"
        }
        viewBinding.multiImageView.max = 2
        viewBinding.multiImageView.setAddClickCallback {
            pickPicture.launch("image/*")
        }
        viewBinding.sendFeedback.setOnClickListener {
            val content = viewBinding.inputText.text.toString().trim()
            if (content.isEmpty()) return@setOnClickListener toast(R.string.send_fb_input)
            // Content is checked before login, so an empty message gets its own prompt first.
            val userId = UserInfo.getUserInfo()?.user_id ?: return@setOnClickListener toast(R.string.please_first_login)
            val contact = viewBinding.callText.text.toString().trim()
            loadingDialog.show()
            upload(viewBinding.multiImageView.getList(), emptyList()) { urls ->
                sendViewModel.send(userId, content, contact, urls, {
                    loadingDialog.dismiss()
                    toast(R.string.send_fb_success)
                    finish()
                }, {
                    loadingDialog.dismiss()
                    toast(it)
                })
            }
        }
    }

    /**
     * Uploads the pictures one after the other, then hands on their URLs; a failed upload stops
     * the sending.
     */
    private fun upload(pictures: List<Uri>, urls: List<String>, done: (List<String>) -> Unit) {
        // The number of URLs gathered so far is the index of the next picture. With two pictures,
        // [] uploads picture 0, [u0] uploads picture 1, and [u0, u1] is handed on. With no
        // pictures, done runs at once with an empty list.
        if (urls.size == pictures.size) return done(urls)
        sendViewModel.uploadImage(pictures[urls.size], { upload(pictures, urls + it, done) }) {
            // After a failed upload done is never called, so nothing is sent and the user can tap
            // send again.
            loadingDialog.dismiss()
            toast(it)
        }
    }

    override fun getViewBinding(contentView: View): ActivitySendFeedbackBinding {
        return ActivitySendFeedbackBinding.bind(contentView)
    }
}
