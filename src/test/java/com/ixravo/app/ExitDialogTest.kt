/*
 * Drives Home's back handling through the exit dialog. It checks that the dialog's native ad fills
 * and can be closed, that "no" keeps the app open, and that "yes" sends the launcher's home
 * intent. It also checks that the exit page's interstitial adds nothing to the window. A second
 * Home is then created and destroyed to show that its ad's close button stops acting once that
 * Home is gone. Ad state comes from PageConfig.exit_page, so the test waits for that configuration
 * before opening Home.
 */
package com.ixravo.app

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixravo.app.activity.HomeActivity
import com.norritra.ad.AdShowManager
import com.norritra.ad.PageConfig
import com.norritra.ad.R as AdR
import com.norritra.ad.dialog.BackDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 21: Back in HomeActivity opens the exit dialog with its native ad (exit_page); stay and exit; no interstitial while switched off. */
class ExitDialogTest : AppTest() {

    @Test
    fun backShowsTheExitDialogWithItsNativeAdStayDismissesExitGoesHome() {
        signIn()
        // The exit dialog's ad depends on this page configuration, so the test waits until it has
        // arrived.
        waitFor { PageConfig.exit_page.typeBean != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()

        home.onBackPressed()
        // The back press is expected to show a BackDialog rather than finish the activity.
        val dialog = ShadowDialog.getLatestDialog() as BackDialog
        // The native ad fills asynchronously, and its title reading "Ad" marks it as loaded.
        waitFor { dialog.findViewById<TextView>(AdR.id.ad_native_title)?.text == "Ad" }
        // the ad's close view hides it
        val close = dialog.findViewById<View>(AdR.id.ad_native_close)
        // The ad's container is the close view's grandparent, and its visibility is what the close
        // click changes.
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
        // The same dialog instance shows again on the second back press, so Home reuses one exit
        // dialog.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.yes).performClick()
        val launcher = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, launcher.action)
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(dialog.isShowing)

        // exit_page's interstitial is switched off in the configuration: none shows
        val decor = home.window.decorView as ViewGroup
        val views = decor.childCount
        // showInsertAd is run to completion with runBlocking. An interstitial would add a view to
        // the decor view, so an unchanged child count means none was shown.
        runBlocking { AdShowManager(PageConfig.exit_page, home.lifecycle).showInsertAd(home) }
        assertEquals(views, decor.childCount)

        // a later Home's exit ad goes with that Home: its close view then does nothing
        controller.destroy()
        val later = Robolectric.buildActivity(HomeActivity::class.java).setup()
        later.get().onBackPressed()
        val laterDialog = ShadowDialog.getLatestDialog() as BackDialog
        waitFor { laterDialog.findViewById<TextView>(AdR.id.ad_native_title)?.text == "Ad" }
        laterDialog.findViewById<View>(R.id.no).performClick()
        later.destroy()
        val laterClose = laterDialog.findViewById<View>(AdR.id.ad_native_close)
        laterClose.performClick()
        // The close click after its Home is destroyed leaves the ad visible.
        assertEquals(View.VISIBLE, (laterClose.parent.parent as View).visibility)
    }
}
