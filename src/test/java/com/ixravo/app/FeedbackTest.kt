/*
 * Covers the feedback screens from Home. Sending mail needs an installed app that handles mailto
 * and shows a hint otherwise. A copy icon puts the support address on the clipboard, empty
 * feedback is refused, and feedback with text and two picked pictures reaches the replacement
 * server. The server's stored state is then read back to check the row's fields and the uploaded
 * picture bytes.
 */
package com.ixravo.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.goyourfly.multi_picture.MultiPictureView
import com.ixravo.app.activity.FeedbackActivity
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.SendFeedbackActivity
import java.io.ByteArrayInputStream
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 16: mail and copy the address; feedback is refused empty, sent with text and two pictures. */
class FeedbackTest : AppTest() {

    @Test
    fun feedbackWithTwoPicturesReachesTheServer() {
        val me = signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.feedback).performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // no mail app on the device: a hint; with one, the mail goes to the support address
        shadowOf(home.application).checkActivities(true)
        feedback.findViewById<View>(R.id.sendMail).performClick()
        assertEquals(feedback.getString(R.string.feedback_first_install), ShadowToast.getTextOfLatestToast())
        val mailApp = ComponentName("com.example.mail", "com.example.mail.Compose")
        // A mail app is registered with an intent filter for SENDTO on the mailto scheme, so the
        // second tap resolves and starts it.
        shadowOf(feedback.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(feedback.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        feedback.findViewById<View>(R.id.sendMail).performClick()
        val mail = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
        // Checking is turned back off so that later starts are not refused for lack of a target.
        shadowOf(home.application).checkActivities(false)
        feedback.findViewById<View>(R.id.endIcon2).performClick()
        val clipboard = feedback.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@mail.example", clipboard.primaryClip!!.getItemAt(0).text.toString())

        feedback.findViewById<View>(R.id.sendFeedback).performClick()
        val send = Robolectric.buildActivity(SendFeedbackActivity::class.java, shadowOf(feedback).nextStartedActivity).setup().get()
        send.findViewById<View>(R.id.sendFeedback).performClick()
        // Submitting with no text is refused with a toast and starts nothing.
        assertEquals(send.getString(R.string.send_fb_input), ShadowToast.getTextOfLatestToast())

        val pictures = send.findViewById<MultiPictureView>(R.id.multiImageView)
        val bytes = listOf("first picture", "second picture").map { it.toByteArray() }
        // Each picture gets its own content URI that serves the given bytes. Clicking the picture
        // view's last child, its add slot, asks for an image with GET_CONTENT, and the result is
        // handed back with that URI.
        bytes.forEachIndexed { i, content ->
            val uri = Uri.parse("content://media/external/images/media/${i + 1}")
            shadowOf(send.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(content) }
            pictures.getChildAt(pictures.childCount - 1).performClick()
            val pick = shadowOf(send).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        assertEquals(2, pictures.getList().size)
        // With two pictures in, the add slot at index 2 is hidden.
        assertEquals(View.GONE, pictures.getChildAt(2).visibility)

        send.findViewById<EditText>(R.id.inputText).setText("The map does not move")
        send.findViewById<EditText>(R.id.callText).setText("me@mail.example")
        send.findViewById<View>(R.id.sendFeedback).performClick()
        // Sending is asynchronous, and the screen finishes once the server has answered.
        waitFor { send.isFinishing }
        assertEquals(send.getString(R.string.send_fb_success), ShadowToast.getTextOfLatestToast())
        val state = server.state()
        val row = state.feedback.single()
        // The row holds the signed-in user's id, the text and the contact field, in that order.
        assertEquals(listOf(me.user_id, "The map does not move", "me@mail.example"), listOf(row.user_id, row.content, row.phone))
        // The part of each image URL after "/bdos/" keys the server's upload table. Its base64
        // content decodes back to the bytes served for that picture.
        val stored = listOf(row.img_one, row.img_two).map { url ->
            Base64.getDecoder().decode(state.uploads[url.substringAfter("/bdos/")]!!.base64).decodeToString()
        }
        assertEquals(listOf("first picture", "second picture"), stored)
    }
}
