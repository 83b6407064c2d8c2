/*
 * Stand-in for the Appier (QGraph) push SDK (served by no registry reached here), which shows the
 * messages its own campaigns send and logs the install's push token. With no Appier here, it
 * claims no message and logs nothing.
 */
package com.quantumgraph.sdk

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class QG private constructor() {
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean = false

    companion object {
        private val instance = QG()

        @JvmStatic
        fun getInstance(context: Context): QG = instance

        @JvmStatic
        fun logFcmId(context: Context) {}
    }
}
