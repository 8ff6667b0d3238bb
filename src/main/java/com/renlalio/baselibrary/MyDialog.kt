/*
 * Shows a dialog with confirm and cancel buttons. Its content comes from view binding and is set
 * in the constructor, so the text setters work before show. onCreate runs on first show: it
 * stretches the window to full width and wires the buttons, and each click runs its stored
 * callback, if any, then dismisses. isConfirm picks which ViewSwitcher child is displayed.
 */
package com.renlalio.baselibrary

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlalio.baselibrary.databinding.DialogMyBinding

class MyDialog(context: Context) : Dialog(context) {
    private val viewBinding = DialogMyBinding.inflate(layoutInflater)

    init {
        setContentView(viewBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor padding and background lets the layout's own background and edges
        // fill the full-width window.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The callbacks are read at click time, so setCancelAction and setConfirmAction may be
        // called before or after show. A null callback only dismisses.
        findViewById<View>(R.id.cancel_action).setOnClickListener {
            cancelAction?.invoke()
            dismiss()
        }
        findViewById<View>(R.id.confirm).setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }
        findViewById<View>(R.id.ok).setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }
    }

    fun isConfirm(confirmOnly: Boolean) {
        viewBinding.apply {
            // Flips only when the shown child disagrees with confirmOnly, so afterwards ok is shown
            // exactly when confirmOnly is true.
            if (confirmOnly xor (viewSwitcher.currentView == ok)) {
                viewSwitcher.showNext()
            }
        }
    }

    fun setTitle(text: String){
        findViewById<TextView>(R.id.titleContent).text = text
    }

    fun setContentText(text: String){
        findViewById<TextView>(R.id.contentText).text = text
    }

    private var cancelAction: (() -> Unit)? = null

    fun setCancelAction(action: () -> Unit) {
        this.cancelAction = action
    }

    private var confirmAction: (() -> Unit)? = null

    fun setConfirmAction(action: () -> Unit) {
        this.confirmAction = action
    }

    fun setConfirmText(text: String) {
        // Both confirm and ok take the text, so the label is right whichever switcher child is
        // showing.
        viewBinding.confirm.text = text
        viewBinding.ok.text = text
    }

    fun setCancelText(text: String) {
        viewBinding.cancelAction.text = text
    }
}
