/*
 * Walks the first-run guide from its start page through three tip pages to the phone finder. The
 * finder refuses an empty number, runs its ring animation and shows a paywall whose purchase
 * reaches the server as an order. Skipping leads to the nickname screen, whose submit opens Home
 * and stores the nickname on the server. Each screen is built from the intent the previous one
 * started, and the finder's animation is stepped by a paused choreographer.
 */
package com.ixravo.app

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixravo.app.activity.AddFriendsActivity2
import com.ixravo.app.activity.GuideActivity
import com.ixravo.app.activity.GuideNextActivity
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.InputNicknameActivity
import com.ixravo.app.view.GuideCircleView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 3: the guide's pages, the phone finder and its paywall, skipped into the first-run nickname and Home. */
class GuideTest : AppTest() {

    @Test
    fun guideLeadsThroughTheFinderAndTheNicknameToHome() {
        val user = signIn()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.guideNext).performClick()
        val next = Robolectric.buildActivity(GuideNextActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        // Moving on finishes the first guide screen, so it does not stay in the back stack.
        assertTrue(guide.isFinishing)

        val pager = next.findViewById<ViewPager2>(R.id.viewPager2)
        val des = next.findViewById<TextView>(R.id.nextGuideDes)
        assertEquals(View.GONE, des.visibility)
        // Each tap moves the pager one page and shows that page's tip. Idling lets the page-change
        // callback run before the checks; the description starts hidden.
        listOf(R.string.guide_tip1, R.string.guide_tip2, R.string.guide_tip3).forEachIndexed { i, tip ->
            next.findViewById<View>(R.id.nextGuide).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i + 1, pager.currentItem)
            assertEquals(next.getString(tip), des.text.toString())
        }
        // A fourth tap, after the last tip, leaves the pager and opens the finder.
        next.findViewById<View>(R.id.nextGuide).performClick()
        val finder = Robolectric.buildActivity(AddFriendsActivity2::class.java, shadowOf(next).nextStartedActivity).setup().get()
        assertTrue(next.isFinishing)

        // a number that isn't one is refused
        finder.findViewById<View>(R.id.addFriendBtn).performClick()
        assertEquals(View.VISIBLE, finder.findViewById<View>(R.id.inputPhoneError).visibility)

        // the finder's steps run on the ring (frames only as the clock moves)
        ShadowChoreographer.setPaused(true)
        finder.findViewById<EditText>(R.id.inputPhoneNumber).setText("5550100")
        finder.findViewById<View>(R.id.addFriendBtn).performClick()
        // The entered number is shown with a "+1 " prefix.
        assertEquals("+1 5550100", finder.findViewById<TextView>(R.id.findPhone).text.toString())
        val ring = finder.findViewById<GuideCircleView>(R.id.circleView)
        val state = finder.findViewById<TextView>(R.id.findState)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // After 1.5 s the ring is between a quarter and a half, and the state line shows its data
        // step.
        assertTrue(ring.progress > 0.25f && ring.progress < 0.5f)
        assertEquals(finder.getString(R.string.add_friend_vip_data_ver), state.text.toString())
        assertEquals(View.GONE, finder.findViewById<View>(R.id.startPay).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After a further 3 s the ring is full and the result text shows, while the trial button
        // stays hidden.
        assertEquals(1f, ring.progress)
        assertEquals(finder.getString(R.string.add_friend_vip_find_res), state.text.toString())
        assertEquals(View.GONE, finder.findViewById<View>(R.id.tryUse).visibility)
        // The choreographer is unpaused and the clock moved a little so that the finished state
        // settles.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // the paywall: the week plan of vipList B, answered unpaid by the store, keeps the guide open
        val week = finder.findViewById<TextView>(R.id.vipItemDes1)
        waitFor { week.text.isNotEmpty() }
        // The week plan's price line is filled asynchronously, so the test waits for it before
        // checking its exact text.
        assertEquals("$4.99 every 1 week(s)", week.text.toString())
        finder.findViewById<View>(R.id.startPay).performClick()
        // The purchase creates an order on the server, and the store's unpaid answer leaves the
        // finder open.
        waitFor { server.state().orders.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("zdy1", server.state().orders.single().product_id)
        assertFalse(finder.isFinishing)

        finder.findViewById<View>(R.id.skip).performClick()
        val startedNick = shadowOf(finder).nextStartedActivity
        val nick = Robolectric.buildActivity(InputNicknameActivity::class.java, startedNick).setup().get()
        // The nickname field starts filled with the device model.
        assertEquals(Build.MODEL, nick.findViewById<EditText>(R.id.inputName).text.toString())
        nick.findViewById<View>(R.id.submit).performClick()
        waitFor { shadowOf(nick).peekNextStartedActivity() != null }
        // Submitting opens Home, and the same model string is stored as the user's nickname.
        assertEquals(HomeActivity::class.java.name, shadowOf(nick).nextStartedActivity.component!!.className)
        assertEquals(Build.MODEL, server.state().users.single { it.user_id == user.user_id }.user_nick)
    }
}
