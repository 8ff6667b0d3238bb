/*
 * Runs each test in a Robolectric sandbox whose test environment is switched to install the
 * manifest's content providers before the test begins. As a result, start-up code wired through a
 * provider runs before Application.onCreate, as it would on a device.
 */
package com.ixravo.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host: like a device, it installs the manifest's content providers
 * before Application.onCreate (androidx.startup's InitializationProvider runs BaseInit there).
 * Robolectric 4.18.1 leaves them out unless its test environment is told otherwise.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by reflection on the environment's runtime class and takes the
        // primitive boolean type. If that method is absent, getMethod throws and every test using
        // this runner fails before it starts.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // The switch has to be set before the superclass call, which prepares the application for
        // the test.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
