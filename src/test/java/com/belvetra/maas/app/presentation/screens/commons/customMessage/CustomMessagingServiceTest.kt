/*
 * Checks that a data-only push handed to CustomMessagingService becomes a notification on
 * Constants.DEFAULT_CHANNEL, with its title taken from "nt" and its body from "nm". receive first
 * waits for the channel to exist. It then builds the service with Robolectric, calls
 * onMessageReceived directly, and waits until the notification manager's shadow holds a
 * notification. Waiting is done by polling, because the messaging code may finish its work off the
 * main thread.
 */
package com.belvetra.maas.app.presentation.screens.commons.customMessage

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.belvetra.maas.app.core.Constants
import com.google.firebase.messaging.RemoteMessage
import com.belvetra.maas.host.Driver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message with a data payload becomes a notification on the channel the app creates. */
@RunWith(RobolectricTestRunner::class)
class CustomMessagingServiceTest {
    @Before fun reset() = Driver.reset()

    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Waits (the push SDK works on its own threads) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds of 50 ms, about five seconds. On a timeout it returns without
        // failing, and the assertions that follow report the problem.
        for (i in 0 until 100) {
            // Each round runs any tasks posted to the main looper before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun receive(message: RemoteMessage) {
        // The app creates its channel as it starts, well before a message can come.
        waitFor { manager.getNotificationChannel(Constants.DEFAULT_CHANNEL) != null }
        Robolectric.buildService(CustomMessagingService::class.java).create().get().onMessageReceived(message)
        waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
    }

    @Test fun dataMessageShowsItsNotificationOnTheAppChannel() {
        receive(RemoteMessage.Builder("app@fcm.example").addData("wzrk_pn", "true").addData("wzrk_acct_id", "CLEVERTAP_ACCOUNT_ID")
            .addData("nt", "Recarga lista").addData("nm", "Tu recarga ya está en la tarjeta")
            .addData("wzrk_cid", Constants.DEFAULT_CHANNEL).build())

        // single() fails if no notification, or more than one, was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals(Constants.DEFAULT_CHANNEL, shown.channelId)
        assertEquals("Recarga lista", shown.extras.getCharSequence("android.title").toString())
        assertEquals("Tu recarga ya está en la tarjeta", shown.extras.getCharSequence("android.text").toString())
    }
}
