/*
 * Stand-in for the Insider push SDK (served by no registry reached here), which shows the messages
 * its own campaigns send (those whose data names Insider as their source). With no Insider here,
 * it keeps the messages it is handed.
 */
package com.useinsider.insider

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class Insider private constructor() {
    val handled = ArrayList<RemoteMessage>()

    fun handleFCMNotification(context: Context, remoteMessage: RemoteMessage) {
        handled += remoteMessage
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
