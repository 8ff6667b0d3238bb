package com.ixravo.app

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixravo.app.activity.HomeActivity
import com.norritra.ad.PageConfig
import com.norritra.ad.R as AdR
import com.norritra.ad.dialog.BackDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 21: Back in HomeActivity opens the exit dialog with its native ad (exit_page); stay and exit. */
class ExitDialogTest : AppTest() {

    @Test
    fun backShowsTheExitDialogWithItsNativeAdStayDismissesExitGoesHome() {
        signIn()
        waitFor { PageConfig.exit_page.typeBean != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as BackDialog
        waitFor { dialog.findViewById<TextView>(AdR.id.ad_native_title)?.text == "Ad" }
        // the ad's close view hides it
        val close = dialog.findViewById<View>(AdR.id.ad_native_close)
        val ad = close.parent.parent as View
        close.performClick()
        assertEquals(View.GONE, ad.visibility)

        // stay: the dialog goes, the app stays
        dialog.findViewById<View>(R.id.no).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)
        assertNull(shadowOf(home).nextStartedActivity)

        // exit: the launcher's home comes forward
        home.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.yes).performClick()
        val launcher = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, launcher.action)
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(dialog.isShowing)
    }
}
