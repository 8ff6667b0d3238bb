/*
 * Builds a full-width prompt dialog whose image, title, description and button text all come from
 * one PayTipType value. The view is inflated and filled in the constructor, while button listeners
 * are wired in onCreate, which runs on the first show. Callers set the next-button action and a
 * close callback before showing, or use showVipAction, which runs the action at once for members
 * or when the remote switch is off and otherwise shows the dialog with that action on its button.
 * Analytics events on show, close and confirm are logged only for the location type.
 */
package com.ixravo.app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.R
import com.ixravo.app.databinding.DialogPayTipBinding
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import com.renlalio.baselibrary.utils.eLog

class PayTipDialog(context: Context, val payType: PayTipType) : Dialog(context) {

    /**
     * The binding is lazy, so inflation happens on first access, which is the setContentView call
     * in init.
     */
    private val viewBinding by lazy { DialogPayTipBinding.inflate(layoutInflater) }
    /**
     * It is called only from the close button, not on other dismissals such as back press or the
     * next button.
     */
    private var closeListener: DialogInterface.OnDismissListener? = null
    private var nextBtnAction: (() -> Unit)? = null

    fun setNextBtnAction(action: () -> Unit) {
        nextBtnAction = action
    }

    init {
        // A transparent background and zero padding on the decor view let the layout's own
        // background fill the full window width set below.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setContentView(viewBinding.root)

        // An image load failure is only logged, and the title, description and button text are
        // still filled.
        try {
            Glide.with(context).load(payType.resIcon).into(viewBinding.payTip)
        } catch (e: Exception) {
            eLog(e.stackTraceToString())
        }
        viewBinding.payTipNext.setText(payType.nextBtnText)
        viewBinding.payTipTitle.setText(payType.title)
        // Types without a description, currently place, get an empty description text.
        payType.des?.let {
            viewBinding.payTipDes.setText(it)
        } ?: viewBinding.payTipDes.setText("")
    }

    enum class PayTipType(val resIcon: Int, val title: Int, val des: Int?, val nextBtnText: Int) {
        leave(
            R.mipmap.ic_pay_leave_friend,
            R.string.dialog_pay_leave_t,
            R.string.dialog_pay_leave_d,
            R.string.pay_tip_dialog1
        ),
        place(
            R.mipmap.ic_pay_place,
            R.string.dialog_pay_place,
            null,
            R.string.pay_tip_dialog1
        ),
        suoding(
            R.mipmap.ic_pay_suoding,
            R.string.dialog_pay_suoding_t,
            R.string.dialog_pay_suoding_d,
            R.string.pay_tip_dialog1
        ),
        location(
            R.mipmap.ic_pay_location,
            R.string.dialog_pay_location_t,
            R.string.dialog_pay_location_d,
            R.string.pay_tip_dialog1
        )
    }

    /**
     * Only location logs a shown event; the other branches do nothing.
     */
    override fun show() {
        super.show()
        when (payType) {
            PayTipType.location -> {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30006_addfriend_alert)
            }

            PayTipType.place -> {

            }

            PayTipType.leave -> {

            }

            PayTipType.suoding -> {

            }
        }
    }

    fun setOnClickCloseListener(listener: DialogInterface.OnDismissListener) {
        closeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.closeDialog.setOnClickListener {
            // The close callback runs before dismiss, while the dialog is still showing.
            closeListener?.onDismiss(this)
            when (payType) {
                PayTipType.location -> {
                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30008_addfriend_alert_close)
                }

                PayTipType.place -> {

                }

                PayTipType.leave -> {

                }

                PayTipType.suoding -> {

                }
            }

            dismiss()
        }
        viewBinding.payTipNext.setOnClickListener {
            // The dialog is dismissed before the action runs, and the analytics event is logged
            // after it.
            dismiss()
            nextBtnAction?.let {
                it.invoke()
            }
            when (payType) {
                PayTipType.location -> {
                    AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a30007_addfriend_alert_sure)
                }

                PayTipType.place -> {

                }

                PayTipType.leave -> {

                }

                PayTipType.suoding -> {

                }
            }
        }
    }

    fun showVipAction(action: () -> Unit) {
        // Members and a disabled switch skip the dialog and run the action directly; otherwise the
        // action replaces any earlier next-button action before showing.
        if (UserInfo.isVip || !PagerEnum.alertSwitch.state) action()
        else {
            nextBtnAction = action
            show()
        }
    }
}
