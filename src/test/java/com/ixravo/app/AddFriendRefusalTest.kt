/*
 * One test drives a single AddFriendsActivity through three refusals in turn and checks the latest
 * toast after each. At the end it checks that the server stored no message and that the page is
 * still open.
 */
package com.ixravo.app

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.ixravo.app.activity.AddFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 7's refusals: contacts permission denied, no number, and a number without an account (the
 * server's message reaches the user; nothing is sent, the page stays).
 */
class AddFriendRefusalTest : AppTest() {

    @Test
    fun refusedInvitesTellTheUser() {
        signIn()
        val add = Robolectric.buildActivity(AddFriendsActivity::class.java).setup().get()

        add.findViewById<View>(R.id.toContact).performClick()
        val asked = shadowOf(add).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
        // -1 is PackageManager.PERMISSION_DENIED.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        assertEquals(add.getString(R.string.add_permission_not), ShadowToast.getTextOfLatestToast())
        // generateSequence reads started-for-result intents until the queue returns null, so every
        // started pick is checked, not just the last one.
        assertTrue(generateSequence { shadowOf(add).nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_PICK })

        add.findViewById<View>(R.id.addFriendBtn).performClick()
        // The number field is still empty here.
        assertEquals(add.getString(R.string.add_please_input_phone), ShadowToast.getTextOfLatestToast())

        add.findViewById<EditText>(R.id.inputPhoneNumber).setText("5550199")
        add.findViewById<View>(R.id.addFriendBtn).performClick()
        // The toast text is whatever the replacement server answers for an unknown number, shown
        // by the app as received.
        waitFor { ShadowToast.getTextOfLatestToast() == "This number has no account yet" }
        assertFalse(add.isFinishing)
        assertTrue(server.state().messages.isEmpty())
        // A refused invite must not set the invite dialog flag to true.
        assertFalse(AddFriendsActivity.showAddFriendDialog.value == true)
    }
}
