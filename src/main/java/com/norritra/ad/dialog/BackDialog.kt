/*
 * Shows a bottom-pinned exit-confirmation dialog with a native ad slot. The constructor styles the
 * window and sets the layout. onCreate then wires the two buttons and launches a coroutine in the
 * activity's lifecycleScope. That coroutine asks an AdShowManager, bound to the exit page config
 * and the activity lifecycle, to fill frameAd.
 */
package com.norritra.ad.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norritra.ad.AdShowManager
import com.norritra.ad.PageConfig
import com.norritra.ad.R
import kotlinx.coroutines.launch

/**
 * The JvmName rename is needed because a Kotlin property named context would otherwise compile to
 * getContext(), which clashes on the JVM with Dialog's own getContext().
 */
class BackDialog(@get:JvmName("getContext_2") val context: AppCompatActivity) : Dialog(context) {
    /**
     * Built with the activity's lifecycle, not the dialog's, so it follows the activity after the
     * dialog is dismissed.
     */
    private val adShowManager = AdShowManager(PageConfig.exit_page, context.lifecycle)

    init {
        /**设置背景透明 */
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Full width, height wraps the content, pinned to the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // The layout is set in the constructor, so the findViewById calls in onCreate find its
        // views.
        setContentView(R.layout.dialog_back)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Runs in the activity's scope, so dismissing the dialog does not cancel the ad request;
        // only the activity's destruction does.
        context.lifecycleScope.launch { requestAd() }
    }

    private fun initView() {
        findViewById<View>(R.id.no).setOnClickListener { dismiss() }
        findViewById<View>(R.id.yes).setOnClickListener {
            val home = Intent(Intent.ACTION_MAIN)
            // This sends the user to the home screen; the activity itself is not finished here.
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(home)
            dismiss()
        }
    }

    private suspend fun requestAd() {
        adShowManager.showNativeAd(findViewById<ViewGroup>(R.id.frameAd))
    }
}
