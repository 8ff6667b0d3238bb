/*
 * Checks the Home list. The own row shows its address in the clear. A friend's row shows a masked
 * address whose tap opens the member page. A pull-to-refresh picks up a friend who was added on
 * the server in the meantime. The pull helper sends raw touch events and then finishes the
 * spinner's animation by hand.
 */
package com.ixravo.app.tabs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixravo.app.R
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.view.MosaicTextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 5: the Home tab lists the own row and the friends (friendList); masked addresses lead to the paywall. */
class HomeTabTest : TabsTest() {

    @Test
    fun friendsWithMaskedAddressesAndPullToRefresh() {
        val me = signIn().user_id
        befriend(me, otherUser("anna-device"), address = "Rue A")
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.friendRecyclerView)
        waitFor { list.adapter!!.itemCount == 3 }
        // own row, then the friend (named by id until given a remark), then the add-friend row
        assertEquals("Myself", list.row(0).findViewById<TextView>(R.id.friendItemName).text)
        // For a user without VIP only friends' addresses are masked; the own row is shown in the
        // clear.
        assertFalse(list.row(0).findViewById<MosaicTextView>(R.id.lastAddress).isMosaic)
        val address = list.row(1).findViewById<MosaicTextView>(R.id.lastAddress)
        assertEquals("Last position: Rue A", address.text.toString())
        assertTrue(address.isMosaic)
        address.performClick()
        assertEquals(OpenMemberActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        befriend(me, otherUser("bob-device"), address = "Rue B")
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        // The refresh counts as done only once the new row is listed and the spinner has stopped.
        waitFor { list.adapter!!.itemCount == 4 && !swipe.isRefreshing }
        // The new friend sits at position 2, ahead of the add-friend row, which moves to position
        // 3.
        assertEquals("Last position: Rue B", list.row(2).findViewById<TextView>(R.id.lastAddress).text.toString())
    }

    /** Drags the list down far enough to refresh. */
    private fun pull(swipe: SwipeRefreshLayout) {
        // All four events share one down time, so the layout treats them as one gesture.
        val t = SystemClock.uptimeMillis()
        // The finger goes down at y 10 and moves 890 pixels before it lifts, a drag long enough to
        // trigger a refresh.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Robolectric draws no frames: the end of the spinner's animation, which drawing reports to
        // the spinner view, is reported here
        val spinner = (0 until swipe.childCount).map(swipe::getChildAt).first { it is ImageView }
        // onAnimationEnd is protected on View, which is why it is called by reflection, on the
        // layout's first ImageView child.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }
}
