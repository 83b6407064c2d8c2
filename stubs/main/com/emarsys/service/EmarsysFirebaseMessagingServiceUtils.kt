/*
 * Stand-in for the Emarsys push SDK (served by no registry reached here), which shows the
 * messages its own campaigns send. With no Emarsys here, it claims no message.
 */
package com.emarsys.service

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object EmarsysFirebaseMessagingServiceUtils {
    /**
     * Always false, even for Emarsys pushes.
     */
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean = false
}
