// Stands in for MultiPictureView (com.goyourfly.multi_picture), which is not served: a row of the
// pictures added to it, with an add tile (while fewer than max are shown) whose tap calls the add
// callback, where the screen opens its picture picker and adds the picked Uri.
package com.goyourfly.multi_picture

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

class MultiPictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface AddClickCallback {
        fun onAddClick(view: View)
    }

    private val pictures = mutableListOf<Uri>()
    private var addClickCallback: AddClickCallback? = null
    private val tileSize = (80 * resources.displayMetrics.density).toInt()

    private val addTile = TextView(context).apply {
        text = "+"
        textSize = 32f
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setOnClickListener { addClickCallback?.onAddClick(this@MultiPictureView) }
    }

    /** How many pictures it takes; the add tile is gone once they are all there. */
    var max = Int.MAX_VALUE
        set(value) {
            field = value
            refreshAddTile()
        }

    init {
        orientation = HORIZONTAL
        addView(addTile, tileLayout())
    }

    fun setAddClickCallback(callback: AddClickCallback) {
        addClickCallback = callback
    }

    /** Shows the picture before the add tile; ignored once max pictures are shown. */
    fun addItem(uri: Uri) {
        if (pictures.size >= max) return
        pictures.add(uri)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        addView(image, childCount - 1, tileLayout())
        Glide.with(this).load(uri).into(image)
        refreshAddTile()
    }

    fun getList(): List<Uri> = pictures.toList()

    private fun refreshAddTile() {
        addTile.visibility = if (pictures.size < max) VISIBLE else GONE
    }

    private fun tileLayout() = LayoutParams(tileSize, tileSize).apply { marginEnd = tileSize / 8 }
}
