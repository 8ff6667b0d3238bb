/*
 * Shows a dialog with a single button. Its content is bound in the constructor. onCreate stretches
 * the window to full width, clears its padding and background, and makes ok run the confirm
 * callback, if set, then dismiss. Each setter returns the dialog so calls can be chained before
 * show.
 */
package com.renlalio.baselibrary

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlalio.baselibrary.databinding.DialogMy2Binding

class MyDialog2(context: Context) : Dialog(context) {
    private val viewBinding = DialogMy2Binding.inflate(layoutInflater)

    init {
        setContentView(viewBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // confirmAction is read when clicked, so setConfirmAction may come after show. With none
        // set, the click only dismisses.
        findViewById<View>(R.id.ok).setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }
    }

    fun setTitle(text: String):MyDialog2{
        findViewById<TextView>(R.id.titleContent).text = text
        return this
    }

    fun setContentText(text: String):MyDialog2{
        findViewById<TextView>(R.id.contentText).text = text
        return this
    }

    private var confirmAction: (() -> Unit)? = null

    fun setConfirmAction(action: () -> Unit): MyDialog2 {
        this.confirmAction = action
        return this
    }

    fun setConfirmText(text: String):MyDialog2{
        viewBinding.ok.text = text
        return this
    }
    /**
     * Takes a string resource id, which TextView.setText resolves, instead of literal text.
     */
    fun setConfirmText(text: Int):MyDialog2{
        viewBinding.ok.setText(text)
        return this
    }
}
