/*
 * Signs in, has a second account take one number on the server, then binds from the My tab. The
 * taken number gives the server's refusal as a toast and keeps the screen open; a free number
 * tapped twice finishes the screen, leaves no extra dialog showing and no child job in its
 * lifecycle scope, and is stored for this user. The stored user and the My tab's labels are then
 * checked against the new number and area code.
 */
package com.ixravo.app.account

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.ixravo.app.activity.BindPhoneActivity
import com.renlalio.baselibrary.bean.UserInfo
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 14: My → bind phone; a number another account holds is refused with the server's reason, a free one is bound. */
class BindPhoneTest : AppTest() {

    @Test
    fun aFreeNumberIsBoundAndATakenOneRefused() {
        val id = signIn().user_id
        val other = otherUser("other-device")
        // The number goes to the other account directly through the server, so the client's first
        // submit meets a number that is already taken.
        server.post("/Tools/Location/addphone", mapOf("user_id" to "$other", "area_code" to "49", "mobile" to "15100000001"))
        val (home, my) = openMyTab()
        my.findViewById<View>(R.id.bindPhone).performClick()
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Picking Germany sets the area code the bind request carries, later checked as "49".
        pickRegion(bind, "germany")
        assertEquals("Germany （+49）", bind.text(R.id.regionCode))

        bind.type(R.id.inputPhoneNumber, "15100000001")
        bind.tap(R.id.submit)
        waitFor { ShadowToast.getTextOfLatestToast() == "This number is bound to another account" }
        assertFalse(bind.isFinishing)

        // a double tap: the second request replaces the first, whose wait and loading dialog end too
        val showing = ShadowDialog.getShownDialogs().count { it.isShowing }
        bind.type(R.id.inputPhoneNumber, "15100000002")
        bind.tap(R.id.submit)
        bind.tap(R.id.submit)
        waitFor { bind.isFinishing }
        assertEquals(showing, ShadowDialog.getShownDialogs().count { it.isShowing })
        // An empty child list of the scope's job means the replaced request is no longer waiting.
        waitFor { bind.lifecycleScope.coroutineContext.job.children.none() }
        assertEquals("Phone number bound", ShadowToast.getTextOfLatestToast())
        assertEquals("15100000002", server.state().users.single { it.user_id == id }.user_mobile)
        // the stored user is refreshed, and the My tab shows the number
        waitFor { UserInfo.getUserInfo()!!.user_mobile == "15100000002" }
        assertEquals("49", UserInfo.getUserInfo()!!.area_code)
        assertEquals("15100000002", my.text(R.id.userName2))
        // The name line joins area code and number, as in "+49 15100000002".
        assertTrue(my.text(R.id.userName).contains("+49 15100000002"))
    }
}
