/*
 * Does nothing for a null intent or an intent without data.
 */
package app.handlers

import android.content.Intent
import welcomepage.DeepLinkHandler

/** Tracks the deep link that opened the app, if the launch intent carries one. */
class IntentHandler(private val intent: Intent?) : Runnable {
    override fun run() {
        intent?.dataString?.let { DeepLinkHandler.handleDeepLink(it) }
    }
}
