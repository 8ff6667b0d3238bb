/*
 * Checks the cold start against a backend whose ad configuration lacks one key: the application
 * object, the base library's context and channel, the fetched ad configuration with a key read
 * past the gap, and the launcher activity showing the agreement dialog. The class-level setup runs
 * before any test, so the server already serves the changed configuration when the application
 * starts.
 */
package com.ixravo.app

import android.app.Activity
import com.ixravo.app.activity.SplashActivity
import com.ixravo.app.dialog.AgreementDialog
import com.norritra.ad.PageConfig
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.BaseInit
import com.renlalio.baselibrary.bean.ad.AdKeyEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 1/2's start: the process comes up as the manifest declares it and the launcher shows the agreement. */
class StartTest : AppTest() {

    companion object {
        /** The operator's configuration lacks one ad key. */
        @BeforeClass
        @JvmStatic
        fun oneAdKeyMissing() {
            // Only the one key is removed from the Advertisement object, so the later assertion on
            // kTouTiaoDrawVideoKey shows that keys after a gap are still read.
            val config = defaultAdConfig()
            config.getAsJsonObject("Advertisement").remove("kTouTiaoFullScreenVideoKey")
            server.setAdConfig(config)
        }
    }

    @Test
    fun launcherShowsTheAgreementAfterTheProcessStarted() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppApplication)
        // BaseInit ran from the startup provider before AppApplication.onCreate
        assertSame(app, BaseInit.context)
        assertEquals("_uptodown", BaseConstant.CHANNEL)
        // ... and fetched the ad configuration from the backend
        waitFor { PageConfig.start_page.typeBean != null }
        // ... whose keys after the missing one are taken too
        assertEquals("toutiao-draw-video", AdKeyEnum.kTouTiaoDrawVideoKey.keyValue)

        // The launcher entry is resolved from the package manager, so the check follows the
        // manifest rather than naming the activity; the !! fails the test if no launcher intent is
        // declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        // ShadowDialog keeps the last dialog shown, so this fails if a later dialog took the
        // agreement's place.
        assertTrue(ShadowDialog.getLatestDialog() is AgreementDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
