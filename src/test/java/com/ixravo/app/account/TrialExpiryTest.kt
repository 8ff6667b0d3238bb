/*
 * Starts a trial for a signed-in user and checks that the end time PagerEnum.trialExpireTime
 * returns is the same one the My tab then shows, both as the grade text and as the validity.
 */
package com.ixravo.app.account

import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 3 / job 13: the trial end that UserInfo.tryTrial writes is the one PagerEnum and the My tab read. */
class TrialExpiryTest : AppTest() {

    @Test
    fun theMyTabShowsTheEndOfTheTrialJustStarted() {
        signIn()
        var started = false
        UserInfo.tryTrial { ok, _ -> started = ok }
        assertTrue(started)
        val end = PagerEnum.trialExpireTime()
        assertTrue(end - System.currentTimeMillis() in 9 * 60_000L..10 * 60_000L)

        val (_, my) = openMyTab()
        assertEquals("Free trial", my.text(R.id.vipGrade))
        // Formatting the same end with Locale.CHINA and the pattern MM-dd HH:mm:ss makes this
        // check exact to the second, not just within the range above.
        assertEquals(SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(end), my.text(R.id.vipValidity))
    }
}
