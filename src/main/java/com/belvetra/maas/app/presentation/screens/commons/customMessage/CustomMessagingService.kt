/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message's data payload is logged as
 * JSON and, if non-empty, passed to the CleverTap FCM handler to build a notification, while new
 * tokens are only logged before the superclass sees them.
 */
package com.belvetra.maas.app.presentation.screens.commons.customMessage

import android.util.Log
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class CustomMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i("","onMessageReceived: "+Gson().toJson(remoteMessage.data))
        try {
            val extras = remoteMessage.data

            if (extras.isNotEmpty()) {
                // Any throwable from building the notification is caught and logged, so the
                // callback itself never throws.
                CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)
            }
        } catch (t: Throwable) {
            Log.d("MYFCMLIST", "Error parsing FCM message", t)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("","onNewToken = [" + token + "]")

        super.onNewToken(token)
    }
}
