/*
 * Subclasses get a running server for their class and an ANDROID_ID set before each test. They
 * also get three helpers: signIn creates a user through the app and otherUser creates one directly
 * on the server. waitFor pumps the main looper so the app's queued work and Volley answers run
 * while a test waits.
 */
package com.ixravo.app

import android.os.Looper
import android.provider.Settings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixravo.stubs.server.ReplacementServer
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.model.LoginViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Base of the app's tests: the app runs under Robolectric with its own manifest, and its backend is
 * the replacement server of stubs/server, started before the application on the port that the
 * manifest's BACKEND meta-data names.
 *
 * Each test class is one run of the app's process: surefire forks a JVM per class, and the app's
 * singletons (BaseConstant.context, UserInfo, SPUtil's preferences) live as long as the JVM, so a
 * class holds one @Test.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {

    companion object {
        /** The port of BACKEND in src/main/AndroidManifest.xml. */
        const val PORT = 18765

        const val DEVICE_ID = "5f2b1c0d9e8a7b6c"

        /**
         * Set in startServer; reading it before then throws.
         */
        lateinit var server: ReplacementServer

        /** The replacement server's default ad configuration, to change and serve with setAdConfig. */
        fun defaultAdConfig(): JsonObject = ReplacementServer::class.java.getResourceAsStream("ad-config.json")!!
            .reader().use { JsonParser.parseReader(it).asJsonObject }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer.start(PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * The device's ANDROID_ID, which Robolectric's settings lack; a device answers it under Secure
     * and, for the moved key, under System too (where the app reads it).
     */
    @Before
    fun setDeviceId() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        // The key is Secure.ANDROID_ID's name, written into the System table as well.
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    /** Signs this device in as the app does at first launch (touristLogin) and returns the stored user. */
    fun signIn(): UserInfo {
        // MainScope dispatches on the main thread, so the sign-in only runs once waitFor idles the
        // looper.
        MainScope().launch { LoginViewModel.deviceSign(null) }
        waitFor { UserInfo.getUserInfo() != null }
        // Non-null here, since waitFor returns only once the user is stored.
        return UserInfo.getUserInfo()!!
    }

    /** Another user, signed in on another device; returns the user id. */
    fun otherUser(device: String): Int =
        server.post("/Tools/Location/touristLogin", mapOf("user_unique" to device))
            .getAsJsonObject("data").get("user_id").asInt

    /**
     * Runs the main looper (where Volley delivers its answers) until [done] holds; fails after
     * [timeoutMs].
     */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        // With the default 5000 ms and 20 ms sleeps this is at most about 250 rounds, plus the
        // time each idle takes.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked before the deadline, so a condition met in the last round still
            // passes.
            if (done()) return
            // check throws IllegalStateException with this message, which fails the test.
            check(System.currentTimeMillis() < end) { "not reached within $timeoutMs ms" }
            Thread.sleep(20)
        }
    }
}
