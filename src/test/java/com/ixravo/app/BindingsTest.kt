/*
 * Finds every compiled binding class on the test classpath and checks their number. It then
 * inflates each one through its static inflate method inside a fresh themed activity. All failures
 * are gathered into one assertion, so a single run names every layout that breaks.
 */
package com.ixravo.app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Every layout of the committed bindings (src/main/java/.../databinding) inflates through its binding,
 * whose bind() finds each bound view under its id and casts it to its declared type.
 */
class BindingsTest : AppTest() {

    @Test
    fun everyBindingInflatesItsLayout() {
        // R.class sits four directories below the compiled-classes root, so four parentFile steps
        // reach that root (classes/com/ixravo/app/R.class goes to app, ixravo, com, then classes).
        val classes = File(R::class.java.getResource("R.class")!!.toURI()).parentFile.parentFile.parentFile.parentFile
        val bindings = classes.walk()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .toList()
        // The count pins how many binding classes exist, so adding or removing a layout binding
        // changes this number.
        assertEquals(59, bindings.size)
        val failed = bindings.mapNotNull { name ->
            // a fresh activity in the app's theme each: a layout's <fragment> is added to its activity
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .apply { get().setTheme(R.style.AppTheme) }.create().get()
            // Failures are caught rather than thrown so that the loop goes on. A reflective call
            // wraps the real error, so its cause's message is reported when there is one.
            runCatching {
                Class.forName(name)
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, activity.layoutInflater, null, false)
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it).message}" }
        }
        // Comparing with the empty string makes the assertion message list every failing binding,
        // one per line.
        assertEquals("", failed.joinToString("\n"))
    }
}
