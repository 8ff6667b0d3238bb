// Stands in for the Facebook SDK core (com.facebook), whose app-events service can't be reached
// here: it keeps the settings it is given.
package com.facebook

object FacebookSdk {
    var autoInitEnabled = false
        private set
    var autoLogAppEventsEnabled = false
        private set
    var isFullyInitialized = false
        private set

    @JvmStatic
    fun setAutoInitEnabled(flag: Boolean) {
        autoInitEnabled = flag
    }

    @JvmStatic
    fun fullyInitialize() {
        // Only raises the flag; the real call runs the SDK's initialization.
        isFullyInitialized = true
    }

    @JvmStatic
    fun setAutoLogAppEventsEnabled(flag: Boolean) {
        autoLogAppEventsEnabled = flag
    }
}
