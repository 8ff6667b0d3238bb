/*
 * Wraps a Dialog showing an LVCircularRing and a message, built fresh on every show(). The setters
 * only record the message and the cancelable flag, which take effect on the next show(). dismiss()
 * stops the ring's animation and drops the Dialog. isShowing records which of the two was called
 * last.
 */
package com.renlalio.baselibrary.dialog.loaddialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renlalio.baselibrary.R

class LoadingDialog(private val context: Context) {

    private var mLoadingDialog: Dialog? = null
    /**
     * Read from resources at construction; it stays the message until setTitleText replaces it.
     */
    private var msg: String = context.getString(R.string.loading)
    private var cancelable = true
    private var mLoadingView: LVCircularRing? = null
    var isShowing = false
        private set

    fun setTitleText(msg: String): LoadingDialog {
        this.msg = msg
        return this
    }

    fun setTitleText(msg: Int): LoadingDialog {
        // The resource is resolved now, not when show() runs.
        this.msg = context.resources.getString(msg)
        return this
    }

    /**
     * 是否支持返回键点击退出
     */
    fun setCancelable(cancelable: Boolean): LoadingDialog {
        this.cancelable = cancelable
        return this
    }

    fun show(){
        dismiss()                                                                                // 先关闭仍在显示的上一个
        @SuppressLint("InflateParams") val view = View.inflate(context, R.layout.dialog_loading, null)// 得到加载view
        val contentLayout = view.findViewById<LinearLayout>(R.id.dialog_view)  // 加载布局
        mLoadingView = view.findViewById(R.id.lvcr_loading)                        // 加载加载控件
        val loadMsg = view.findViewById<TextView>(R.id.loading_text)
        loadMsg.text = msg      // 加载提示语句
        //创建dialog
        mLoadingDialog = Dialog(context, R.style.loadingDialog)            // 创建自定义样式dialog
        mLoadingDialog!!.setCancelable(cancelable)                        // 是否可以按“返回键”消失
        mLoadingDialog!!.setCanceledOnTouchOutside(cancelable)           // 点击加载框以外的区域是否消失
        mLoadingDialog!!.setContentView(
            contentLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )                                                                                     //布局
        mLoadingDialog!!.show()                                                                   // 显示
        mLoadingView?.startAnim()                                                               // 开始动画
        isShowing = true                                                                         // 更改标记
    }
    fun dismiss(){
        if (mLoadingDialog == null || !isShowing) {                // 防止重复调用
            return
        }
        // Stopped before dismissing so the ring's infinite animator does not outlive the dialog.
        mLoadingView?.stopAnim()
        mLoadingDialog!!.dismiss()
        // Cleared so the next show() builds a new Dialog, and until then the guard above returns
        // early.
        mLoadingDialog = null
        isShowing = false
    }
}
