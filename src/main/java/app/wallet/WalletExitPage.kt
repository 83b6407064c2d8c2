package app.wallet

/** The wallet menu a page was opened from, to go back to: wallet.WalletMenuAction, under the name the coupon list's return uses. */
typealias WalletExitPage = wallet.WalletMenuAction
