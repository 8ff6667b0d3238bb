/*
 * Signs in, checks the user is saved under user_info_data, changes the nickname on the server,
 * then clears the in-memory user and runs the application's onCreate again as a process restart.
 * The restored user keeps its id, later shows the server's nickname, and no second server user
 * appears.
 */
package com.ixravo.app.account

import com.ixravo.app.AppTest
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.utils.SPUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Issue 3: the device sign-in is stored, and the next start of the process restores it and refreshes it (refreshInfo). */
class RestoreUserTest : AppTest() {

    @Test
    fun theSignedInUserIsRestoredAndRefreshedAtTheNextStart() {
        val id = signIn().user_id
        assertEquals(id, JSONObject(SPUtil.getInstance().getString("user_info_data")!!).getInt("user_id"))

        // meanwhile the nickname changed on the server
        server.post("/Tools/Location/modifyInforma", mapOf("user_id" to "$id", "user_nick" to "Ann"))
        // the process ends (its memory is gone, its stored preferences stay) and the application starts again
        UserInfo.userInfoData.value = null
        RuntimeEnvironment.getApplication().onCreate()

        assertEquals(id, UserInfo.getUserInfo()!!.user_id)
        waitFor { UserInfo.getUserInfo()!!.user_nick == "Ann" }
        // A single server user shows the restart refreshed the saved account instead of signing in
        // anew.
        assertEquals(1, server.state().users.size)
    }
}
