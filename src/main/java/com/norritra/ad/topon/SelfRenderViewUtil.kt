/*
 * Fills the title, description and call-to-action views of an inflated self-render layout from the
 * ad's material. It then tells the prepare info which of those views count as ad clicks and which
 * view closes the ad.
 */
package com.norritra.ad.topon

import android.content.Context
import android.view.View
import android.widget.TextView
import com.norritra.ad.R
import com.thinkup.nativead.api.TUNativeMaterial
import com.thinkup.nativead.api.TUNativePrepareExInfo

/**
 * 自渲染原生广告：把素材填进 layout_native_self，并登记点击和关闭的 View
 */
object SelfRenderViewUtil {

    fun bindSelfRenderView(
        context: Context,
        adMaterial: TUNativeMaterial,
        selfRenderView: View,
        prepareInfo: TUNativePrepareExInfo
    ) {
        val title = selfRenderView.findViewById<TextView>(R.id.ad_native_title)
        val desc = selfRenderView.findViewById<TextView>(R.id.ad_native_desc)
        val cta = selfRenderView.findViewById<TextView>(R.id.ad_native_cta)
        title.text = adMaterial.title
        desc.text = adMaterial.descriptionText
        cta.text = adMaterial.callToActionText
        // Only these three text views take clicks; the close view is kept out of this list.
        prepareInfo.clickViewList = listOf(title, desc, cta)
        prepareInfo.closeView = selfRenderView.findViewById(R.id.ad_native_close)
    }
}
