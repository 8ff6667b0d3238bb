package com.ixravo.app

import com.google.firebase.messaging.FirebaseMessagingService
import com.renlalio.baselibrary.utils.iLog

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The new token is only logged; nothing here stores it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        iLog(token, "推送token改变")
    }
}
