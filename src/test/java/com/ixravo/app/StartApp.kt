/*
 * Starts the manifest's launcher activity under Robolectric and lets it run for a while. It then
 * prints the visible texts of the screen and of every dialog still showing, and saves a PNG
 * screenshot. Dialogs are drawn over a dimmed copy of the screen at the bottom or the center,
 * following each one's window gravity. Native graphics mode is what makes draw() produce real
 * pixels.
 */
package com.ixravo.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (not one of the tests: surefire runs it only when named with
 * -Dtest=StartApp). The replacement server is up (AppTest); the launcher activity of the manifest
 * starts under Robolectric as a device would start it; the texts of the first screen and its
 * dialogs are printed and a screenshot is saved to app/target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry, and the !! fails if there is
        // none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // A condition that never holds makes waitFor run to its full 2000 limit. runCatching drops
        // whatever that ends with, so the call only lets start-up run.
        runCatching { waitFor(2000) { false } }
        // Only dialogs still showing are printed and drawn.
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! }

        println("== ${type.simpleName}")
        texts(activity.window.decorView).forEach { println(it) }
        dialogs.forEach { window -> texts(window.decorView).forEach { println("[dialog] $it") } }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        dialogs.forEach { window ->
            val view = window.decorView
            // Each dialog dims everything drawn before it, including earlier dialogs.
            canvas.drawColor(0x99000000.toInt())
            // Bottom-gravity dialogs sit at the bottom and others are centered. For a 1920-pixel
            // screen and a 600-pixel dialog, the top is 1320 or 660.
            val top = if (window.attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
                screen.height - view.height
            } else {
                (screen.height - view.height) / 2
            }
            // save and restore keep one dialog's translation from shifting the next.
            canvas.save()
            canvas.translate(((screen.width - view.width) / 2).toFloat(), top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        // The path is relative to the working directory.
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    /**
     * Collects texts depth-first in child order, skipping any view that is not visible along with
     * its whole subtree, and dropping blank texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
