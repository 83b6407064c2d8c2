package app.wallet.ui

import com.payments91app.sdk.wallet.CheckMode

/**
 * What the wallet's screen is opened with: the member's multipass token (title), the page
 * (checkMode), whether the member verifies first (isPayOutOfCOs) and whether the welcome step
 * shows (isTransferFunds), with the page's URL or card id where it has one.
 */
data class CheckRequest(
    val title: String,
    val checkMode: CheckMode,
    val isPayOutOfCOs: Boolean,
    val isTransferFunds: Boolean,
    val url: String? = null,
    val id: String? = null,
    val idType: String? = null,
)
