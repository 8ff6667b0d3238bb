/*
 * Opens the tutorials screen from Home's button and checks the tab titles, that each title fits on
 * one line, and that the last tab's picture is sized to the screen width. The activity is built
 * from the intent Home actually started, so any extras Home adds reach it.
 */
package com.ixravo.app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.UseTutorialsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 18: four tutorial tabs, each showing its picture across the screen width. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so that a clipped tab title shows
class TutorialsTest : AppTest() {

    @Test
    fun fourTabsOfPictures() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.useTutorials).performClick()
        val tutorials = Robolectric.buildActivity(UseTutorialsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val tabs = tutorials.findViewById<TabLayout>(R.id.useTabLayout)
        val pager = tutorials.findViewById<ViewPager>(R.id.useViewPager)
        // Each tab's title is read from its custom view; a tab without one fails on the !!.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.useTabTitle).text.toString() }
        assertEquals(listOf("Add", "Delete", "Track", "Emergency"), titles)
        // Titles have no layout until the tab strip has been measured, so a width is awaited
        // before getLineEnd is read.
        waitFor { tabs.width > 0 }
        // each title shows whole on its one line (360 dp wide screen)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.useTabTitle) }
            .forEach { assertEquals(it.text.length, it.layout.getLineEnd(0)) }

        tabs.getTabAt(3)!!.select()
        waitFor { pager.currentItem == 3 }
        // ViewPager keeps neighbouring pages as children; the shown one is the child whose left
        // edge equals the scroll offset, and single fails if none or several match.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
        val image = page.findViewById<ImageView>(R.id.tabItemContent)
        // the picture (90 x 160) fills the width of the screen, its height in proportion
        assertEquals(tutorials.resources.displayMetrics.widthPixels * 160 / 90, image.layoutParams.height)
        // The drawable arrives asynchronously, and only a later layout pass gives the view the
        // height its params ask for.
        waitFor { image.drawable != null }
        // and the picture takes that height inside its scrolling page
        waitFor { image.height == image.layoutParams.height }
    }
}
