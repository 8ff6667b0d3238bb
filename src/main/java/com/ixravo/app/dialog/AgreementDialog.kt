/*
 * Shows a consent dialog whose text embeds two tappable links: one opens the user agreement and
 * the other opens the privacy policy, both through WebViewActivity. The companion's showDialog
 * checks a stored flag first. Once the user has accepted, the dialog is skipped. Otherwise,
 * accepting stores the flag and declining finishes the host activity.
 */
package com.ixravo.app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixravo.app.R
import com.renlalio.baselibrary.ui.WebViewActivity
import com.renlalio.baselibrary.utils.SPUtil

class AgreementDialog(context: Context) : Dialog(context) {

    init {
        // The layout is set here rather than in onCreate so that setOnPositiveClick and
        // setOnNegativeClick can find the yes and no buttons before show() triggers onCreate,
        // which showDialog relies on.
        setContentView(R.layout.dialog_agreement)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app label is passed as the format argument of agreement_text1, so it appears in the
        // opening sentence.
        val appName: CharSequence = context.applicationInfo.loadLabel(context.packageManager)
        val userAgreement = SpannableString(context.getString(R.string.agreement_usa))

        val privacyPolicy = SpannableString(context.getString(R.string.agreement_pp))

        // Each span covers its whole string, so the entire link text is tappable, and the
        // exclusive flags keep text appended next to it from joining the link.
        userAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.gotoProtocolText(context, WebViewActivity.ProtocolEnum.ua)
            }
        }, 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        privacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.gotoProtocolText(context, WebViewActivity.ProtocolEnum.pp)
            }
        }, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The pieces are joined in this order: the intro with the app name, the user agreement
        // link, the joining text, the privacy policy link, then the closing text.
        val spannable = SpannableStringBuilder()
            .append(context.getString(R.string.agreement_text1, appName) + context.getString(R.string.agreement_text2))
            .append(userAgreement)
            .append(context.getString(R.string.agreement_text3))
            .append(privacyPolicy)
            .append(context.getString(R.string.agreement_text4) + context.getString(R.string.agreement_text5))

        findViewById<TextView>(R.id.agreementContent).apply {
            text = spannable
            // Without LinkMovementMethod, the TextView does not pass taps on to the
            // ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The callback receives this dialog so the caller can dismiss it; calling this again replaces
     * the previous listener.
     */
    fun setOnPositiveClick(unit: (Dialog) -> Unit) {
        findViewById<View>(R.id.yes).setOnClickListener {
            unit(this)
        }
    }

    fun setOnNegativeClick(unit: (Dialog) -> Unit) {
        findViewById<View>(R.id.no).setOnClickListener {
            unit(this)
        }
    }

    companion object {
        private const val AGREEMENT_KEY = "AGREEMENT_KEY"
        /**
         * agreementAction gets false when consent was already stored and no dialog appears, and
         * true right after the user accepts. Declining finishes the activity and never calls it.
         */
        fun showDialog(activity: Activity, agreementAction: (Boolean) -> Unit) {
            if (SPUtil.getInstance().getBoolean(AGREEMENT_KEY)) {
                agreementAction(false)
            } else {
                val dialog = AgreementDialog(activity)
                // The dialog is not cancelable, so back or an outside tap cannot close it without
                // a choice.
                dialog.setCancelable(false)
                dialog.setOnPositiveClick {
                    it.dismiss()
                    // The flag is written only on acceptance, so a user who declines sees the
                    // dialog again on the next call.
                    SPUtil.getInstance().putBoolean(AGREEMENT_KEY, true)
                    agreementAction(true)
                }
                dialog.setOnNegativeClick {
                    it.dismiss()
                    activity.finish()
                }
                dialog.show()
            }
        }
    }
}
