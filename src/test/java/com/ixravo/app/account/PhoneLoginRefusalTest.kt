/*
 * Checks PhoneLoginActivity's guards in order: with no number the code request is refused, with no
 * agreement tick login is refused, and with both a wrong code gets the server's message.
 * Afterwards no user is stored, no server user holds the number and the screen stays open.
 */
package com.ixravo.app.account

import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.ixravo.app.activity.PhoneLoginActivity
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Job 4's gates: the agreement and the number are asked for, and a refused code shows the server's reason. */
class PhoneLoginRefusalTest : AppTest() {

    @Test
    fun withoutAgreementOrNumberNothingIsSentAndAWrongCodeShowsTheServersMessage() {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.tap(R.id.getVerifyCode)
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast())
        login.type(R.id.inputPhoneNumber, "5550100")
        login.type(R.id.inputVerifyCode, "123456")
        login.tap(R.id.toLogin)
        assertEquals("Please agree to the user agreement and privacy policy first.", ShadowToast.getTextOfLatestToast())

        login.tap(R.id.getVerifyCode)
        waitFor { ShadowToast.getTextOfLatestToast() == "Verification code sent" }
        val code = server.state().smsCodes.values.single()
        // Choosing between two fixed codes always types one that differs from the real code.
        login.type(R.id.inputVerifyCode, if (code == "000000") "111111" else "000000")
        // The agreement is ticked only now, so the earlier login tap met the agreement check.
        login.tap(R.id.protocol)
        login.tap(R.id.toLogin)
        waitFor { ShadowToast.getTextOfLatestToast() == "Wrong verification code" }
        assertNull(UserInfo.getUserInfo())
        assertTrue(server.state().users.none { it.user_mobile == "5550100" })
        assertFalse(login.isFinishing)
    }
}
