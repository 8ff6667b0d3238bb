package com.ixravo.app

import com.google.firebase.messaging.FirebaseMessagingService
import com.renlalio.baselibrary.utils.SDKInit
import com.renlalio.baselibrary.utils.iLog

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The new token is logged and handed to SDKInit, which uploads it when it changed and a user
     * is signed in.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        iLog(token, "推送token改变")
        SDKInit.deviceToken = token
    }
}
