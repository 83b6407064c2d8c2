/*
 * Stand-in for the payments wallet SDK (served by no registry): opens the wallet at a wallet URL.
 */
package com.payments91app.sdk.wallet

import app.wallet.ui.CheckRequest
import app.wallet.ui.ResultHost

class OpenWalletUrlLambda(
    private val owner: ResultHost,
    private val url: String,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        owner.launcher.launch(CheckRequest(token, CheckMode.OpenUrl, shouldVerify, shouldWelcome, url = url))
    }
}
