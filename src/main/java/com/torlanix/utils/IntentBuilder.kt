/*
 * Call setContext, then applyDefaults, then read intent; reading intent earlier throws because it
 * is lateinit.
 */
package com.torlanix.utils

import android.content.Context
import android.content.Intent
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity

/**
 * Builds the intent that opens the app from outside it (a push notification): the welcome flow
 * starts as at launch and then hands the intent's extras on to the main screen.
 */
class IntentBuilder {
    private var context: Context? = null

    lateinit var intent: Intent
        private set

    fun setContext(context: Context) {
        this.context = context
    }

    fun applyDefaults() {
        // NEW_TASK lets a service or receiver start the screen, and CLEAR_TOP closes the
        // activities above a running welcome screen instead of stacking another one.
        intent = Intent(context, WelcomePageActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The welcome flow hands a redirect's extras to the main screen it opens.
            .putExtra("com.torlanix.redirect.activity", MainActivity::class.java)
    }
}
