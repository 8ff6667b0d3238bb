/*
 * Opens settings from the My tab, changes the nickname with a double tap, then opens the privacy
 * policy, the user agreement and About. The nickname must reach the server for this user, update
 * the stored user and the My tab's label, and leave no child job in the input screen's scope. The
 * two web pages are told apart by their content_type value, and About shows the app label and
 * version V3.3.
 */
package com.ixravo.app.account

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.ixravo.app.activity.AboutActivity
import com.ixravo.app.activity.InputNicknameActivity
import com.ixravo.app.activity.SettingActivity
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.ui.WebViewActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 15: My → settings: nickname, privacy policy and user agreement, About. */
class SettingsTest : AppTest() {

    @Test
    fun theNicknameIsChangedAndThePoliciesAndAboutOpen() {
        val id = signIn().user_id
        val (home, my) = openMyTab()
        my.findViewById<View>(R.id.setting).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        settings.tap(R.id.modifyNickName)
        val input = Robolectric.buildActivity(InputNicknameActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("", input.text(R.id.inputName))
        input.type(R.id.inputName, "Ann")
        // The counter shows typed length over the limit: "Ann" gives 3 of 20.
        assertEquals("3/20", input.text(R.id.inputCount))
        // a double tap: the first change gives way to the second and leaves no call waiting
        input.tap(R.id.submit)
        input.tap(R.id.submit)
        waitFor { input.isFinishing }
        // Finishing alone does not show that the replaced call ended; an empty child list of the
        // scope's job does.
        waitFor { input.lifecycleScope.coroutineContext.job.children.none() }
        assertEquals("Ann", server.state().users.single { it.user_id == id }.user_nick)
        waitFor { UserInfo.getUserInfo()!!.user_nick == "Ann" }
        assertEquals("Ann(ID: $id)", my.text(R.id.userName))

        for ((row, type) in listOf(R.id.privacy to "pp", R.id.yonghu to "ua")) {
            settings.tap(row)
            val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
            // The first child of the content root is taken as the WebView; the cast fails if the
            // page is laid out otherwise.
            val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            // The trailing "&" makes "pp" or "ua" the whole value, so a longer value starting with
            // those letters does not match.
            assertTrue(shadowOf(web).lastLoadedUrl.contains("content_type=$type&"))
        }

        settings.tap(R.id.aboutUs)
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals(about.applicationInfo.loadLabel(about.packageManager).toString(), about.text(R.id.appName))
        assertEquals("V3.3", about.text(R.id.version))
    }
}
