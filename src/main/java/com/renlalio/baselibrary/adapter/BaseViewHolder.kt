package com.renlalio.baselibrary.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val context: Context by lazy {
        itemView.context
    }

    /**
     * Callers cast the result to the type they need. Each call searches the item view tree again.
     */
    fun getView(viewId: Int): View {
        return itemView.findViewById<View>(viewId)
    }

    fun setText(viewId: Int, text: Int) {
        val textView = getView(viewId) as TextView
        textView.setText(text)
    }

    fun setText(viewId: Int, text: String) {
        val textView = getView(viewId) as TextView
        textView.text = text
    }

    fun setImage(viewId: Int, resId: Int) {
        val imageView = getView(viewId) as ImageView
        // All setImage overloads load through Glide, bound to the item view's context.
        Glide.with(context).load(resId).into(imageView)
    }

    fun setImage(viewId: Int, drawable: Drawable) {
        val imageView = getView(viewId) as ImageView
        Glide.with(context).load(drawable).into(imageView)
    }

    fun setImage(viewId: Int, bitmap: Bitmap) {
        val imageView = getView(viewId) as ImageView
        Glide.with(context).load(bitmap).into(imageView)
    }

    /**
     * A null or empty path clears the ImageView and any pending load, so a recycled holder drops
     * the previous item's image.
     */
    fun setImage(viewId: Int, photoPath: String?) {
        val imageView = getView(viewId) as ImageView
        if (!photoPath.isNullOrEmpty()) {
            Glide.with(context).load(photoPath).into(imageView)
        } else {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
        }
    }
}
