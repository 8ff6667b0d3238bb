/*
 * Sends one request with sendPostSecret and one with sendPost through NetworkUtil. The first must
 * reach the replacement server, store its extra field on the new user and answer code 200 on the
 * main thread; with the server stopped, the second must reach only its error callback, also on the
 * main thread. The server is started again on PORT at the end, so the shared field refers to a
 * running server.
 */
package com.ixravo.app.account

import android.os.Looper
import com.ixravo.app.AppTest
import com.ixravo.stubs.server.ReplacementServer
import com.renlalio.baselibrary.network.NetworkUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test

/** Issue 3: NetworkUtil reaches the replacement server through BACKEND, and its callbacks run on the main thread. */
class NetworkUtilTest : AppTest() {

    @Test
    fun answersReachTheSuccessCallbackOnTheMainThreadAndNoServerReachesTheFailureCallback() {
        // Each callback records the thread it ran on, compared below with the main looper's
        // thread.
        var answer: String? = null
        var thread: Thread? = null
        // a URL in the tree's form: BACKEND replaces its scheme and host; extra fields are sent too
        NetworkUtil.sendPostSecret("https://tools.api-host.example/Tools/Location/touristLogin",
            mapOf("user_unique" to "device-a"), response = { answer = it; thread = Thread.currentThread() },
            error = { fail(it) }, extra = mapOf("user_package" to "com.example.extra"))
        waitFor { answer != null }
        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals(200, JSONObject(answer!!).getInt("code"))
        assertEquals("com.example.extra", server.state().users.single { it.user_unique == "device-a" }.user_package)

        // With the server stopped, the next request has nothing to connect to, so only the failure
        // path can run.
        server.stop()
        var failure: String? = null
        // The success lambda fails the test if any answer arrives.
        NetworkUtil.sendPost("https://tools.service.example/usercenter/position/getShareUrl", mapOf("user_type" to 10),
            { fail("answered without a server: $it") }, { failure = it; thread = Thread.currentThread() })
        waitFor { failure != null }
        assertEquals(Looper.getMainLooper().thread, thread)
        assertNotNull(failure)
        server = ReplacementServer.start(PORT)
    }
}
