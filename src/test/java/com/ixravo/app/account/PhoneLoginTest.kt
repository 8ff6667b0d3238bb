/*
 * Picks the United Kingdom, requests an SMS code, reads it from the server's record and logs in.
 * While the countdown runs the code button is disabled; after login the stored user keeps the
 * national number and area code 44 apart, matches the server's user, and the screen finishes.
 */
package com.ixravo.app.account

import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.ixravo.app.activity.PhoneLoginActivity
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Job 4: country picker, SMS code with its countdown, phone login. */
class PhoneLoginTest : AppTest() {

    @Test
    fun aCountryPickedAndTheSmsCodeLogTheUserIn() {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        pickRegion(login, "united king")
        assertEquals("United Kingdom （+44）", login.text(R.id.regionCode))

        login.type(R.id.inputPhoneNumber, "7700900123")
        login.tap(R.id.getVerifyCode)
        waitFor { ShadowToast.getTextOfLatestToast() == "Verification code sent" }
        // The server keys codes by area code plus number: 44 and 7700900123 give 447700900123.
        val code = server.state().smsCodes["447700900123"]!!
        // The countdown label shows the seconds left, as in "Resend (59 s)".
        waitFor { login.text(R.id.getVerifyCode).matches(Regex("Resend \\(\\d+ s\\)")) }
        assertFalse(login.findViewById<android.view.View>(R.id.getVerifyCode).isEnabled)

        login.type(R.id.inputVerifyCode, code)
        login.tap(R.id.protocol)
        login.tap(R.id.toLogin)
        waitFor { UserInfo.getUserInfo() != null }
        assertEquals("7700900123", UserInfo.getUserInfo()!!.user_mobile)
        assertEquals("44", UserInfo.getUserInfo()!!.area_code)
        assertEquals(UserInfo.getUserInfo()!!.user_id, server.state().users.single { it.user_mobile == "7700900123" }.user_id)
        assertTrue(login.isFinishing)
    }
}
