package com.renlalio.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import com.renlalio.baselibrary.databinding.DialogSureFalseBinding

class SureCancelDialog(context: Context) : Dialog(context) {
    private val viewBinding = DialogSureFalseBinding.inflate(layoutInflater)

    init {
        setContentView(viewBinding.root)
    }

    fun setContent(text: CharSequence): SureCancelDialog = apply {
        viewBinding.tvContent.text = text
    }

    fun setOnPositiveClick(unit: Dialog.() -> Unit): SureCancelDialog = apply {
        viewBinding.tvSure.setOnClickListener { this.unit() }
    }

    fun setOnPositiveClick(unit: Dialog.() -> Unit, text: String) = apply {
        viewBinding.tvSure.text = text
        viewBinding.tvSure.setOnClickListener { this.unit() }
    }

    fun setOnNegativeClick(unit: Dialog.() -> Unit): SureCancelDialog = apply {
        viewBinding.tvCancel.setOnClickListener { this.unit() }
    }

    fun setOnNegativeClick(unit: Dialog.() -> Unit, text: String) = apply {
        viewBinding.tvCancel.text = text
        viewBinding.tvCancel.setOnClickListener { this.unit() }
    }
}
