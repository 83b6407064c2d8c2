/*
 * Shows the welcome layout under its title and wires the start button to an ActionClickListener
 * given this activity. The button's work happens in that listener. The redirect arguments are
 * parsed on demand from the intent.
 */
package com.torlanix.wallet

import android.os.Bundle
import android.widget.Button
import app.norvabex.ActionClickListener
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.WalletWelcomeActivityArgs

/**
 * The wallet's welcome (route WalletWelcomeActivity), which the wallet's launcher opens before a
 * wallet page when the member has no wallet session: what the wallet does, and a button that goes
 * on to the page, handing its redirect URL (args) back to the launcher; back leaves without it.
 */
class WalletWelcomeActivity : NyBaseActionBarActivity() {
    /**
     * Parsed once, on first use, from the intent's extras, with an empty Bundle when the intent
     * carries none.
     */
    val args by lazy { WalletWelcomeActivityArgs.fromBundle(intent.extras ?: Bundle()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_welcome_activity)
        setTitle(R.string.wallet_welcome_title)
        findViewById<Button>(R.id.wallet_welcome_start).setOnClickListener(ActionClickListener(this, 3))
    }
}
