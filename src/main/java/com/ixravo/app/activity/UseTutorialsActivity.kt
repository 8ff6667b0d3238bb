/*
 * Shows four tutorial pages, one image each, in a ViewPager linked to a tab bar whose tabs use
 * custom titled views. For each position the adapter inflates a page and sizes its image view to
 * full screen width at the image's aspect ratio. It then loads the image with Glide. Next the tab
 * bar is built from the adapter, and each tab gets the title at the same index in tabTitles.
 */
package com.ixravo.app.activity

import android.os.Bundle
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityUseTutorialsBinding

class UseTutorialsActivity : BindActivity<ActivityUseTutorialsBinding>() {

    override fun getViewBinding(contentView: View): ActivityUseTutorialsBinding {
        return ActivityUseTutorialsBinding.bind(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Titles and images are paired by index, so both arrays must have the same length. The tab
        // loop indexes tabTitles by the tab count, and that count comes from tabContents.
        val tabTitles = arrayOf(getString(R.string.use_tutorials_tab1), getString(R.string.use_tutorials_tab2), getString(R.string.use_tutorials_tab3), getString(R.string.use_tutorials_tab4))

        val tabContents = arrayOf(R.mipmap.ic_use_add_friends, R.mipmap.ic_use_delete_friends, R.mipmap.ic_use_track_friends, R.mipmap.ic_use_urgent_friends)

        getViewBinding().useViewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return tabContents.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // instantiateItem returns the inflated page itself as the key, so this identity
                // check matches it.
                return view == obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Read only the image bounds to scale its height to the screen width
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeResource(resources, tabContents[position], options)
                // For example, a 500x1000 image on a 1080-pixel-wide screen gives 1000 / 500 *
                // 1080 = 2160 px.
                val heightPx = options.outHeight.toFloat() / options.outWidth.toFloat() * resources.displayMetrics.widthPixels.toFloat()

                val page = LayoutInflater.from(this@UseTutorialsActivity).inflate(R.layout.item_use_tab, container, false)
                container.addView(page)
                page.findViewById<ImageView>(R.id.tabItemContent).layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx.toInt())
                // A Glide failure is only printed. The page is still returned, with an empty image
                // view at the computed height.
                try {
                    Glide.with(this@UseTutorialsActivity).load(tabContents[position]).into(page.findViewById<ImageView>(R.id.tabItemContent))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                if (obj is View) {
                    container.removeView(obj)
                }
            }
        }
        // This creates one tab per adapter page, so the custom tab views below can only be set
        // after it runs.
        getViewBinding().useTabLayout.setupWithViewPager(getViewBinding().useViewPager)

        for (i in 0 until getViewBinding().useTabLayout.tabCount) {
            val tab = LayoutInflater.from(this)
                .inflate(R.layout.item_tab_use, getViewBinding().useTabLayout, false)
            tab.findViewById<TextView>(R.id.useTabTitle).text = tabTitles[i]

            val tabAt = getViewBinding().useTabLayout.getTabAt(i)
            tabAt?.customView = tab
        }
    }
}
