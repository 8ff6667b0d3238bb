/*
 * Builds a two-button confirm dialog on view binding, with chainable setters that fill the message
 * and attach click actions to the sure and cancel buttons.
 */
package com.renlalio.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import com.renlalio.baselibrary.databinding.DialogSureFalseBinding

class SureCancelDialog(context: Context) : Dialog(context) {
    /**
     * Property initializers run in declaration order, so the binding exists before init sets it as
     * the content view.
     */
    private val viewBinding = DialogSureFalseBinding.inflate(layoutInflater)

    init {
        setContentView(viewBinding.root)
    }

    fun setContent(text: CharSequence): SureCancelDialog = apply {
        viewBinding.tvContent.text = text
    }

    /**
     * The action runs with the dialog as receiver, so it can call dismiss(); a click never closes
     * the dialog by itself.
     */
    fun setOnPositiveClick(action: Dialog.() -> Unit): SureCancelDialog = apply {
        viewBinding.tvSure.setOnClickListener { this.action() }
    }

    /**
     * Same as above, but also replaces the button label.
     */
    fun setOnPositiveClick(action: Dialog.() -> Unit, text: String) = apply {
        viewBinding.tvSure.text = text
        viewBinding.tvSure.setOnClickListener { this.action() }
    }

    fun setOnNegativeClick(action: Dialog.() -> Unit): SureCancelDialog = apply {
        viewBinding.tvCancel.setOnClickListener { this.action() }
    }

    fun setOnNegativeClick(action: Dialog.() -> Unit, text: String) = apply {
        viewBinding.tvCancel.text = text
        viewBinding.tvCancel.setOnClickListener { this.action() }
    }
}
