/*
 * Starts the launcher activity, taps the agreement dialog's decline button, and checks that the
 * launcher finishes with no user stored.
 */
package com.ixravo.app

import android.view.View
import com.ixravo.app.activity.SplashActivity
import com.ixravo.app.dialog.AgreementDialog
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Job 2: declining the agreement closes the app before anything else runs. */
class DeclineAgreementTest : AppTest() {

    @Test
    fun decliningTheAgreementFinishesTheLauncher() {
        // setup() takes the activity through create, start and resume, by which point the
        // agreement dialog is the latest one shown.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.no).performClick()
        assertTrue(splash.isFinishing)
        // No stored user shows that no sign-in ran before the decline.
        assertNull(UserInfo.getUserInfo())
    }
}
