package app.wallet.ui

/** An option of the wallet home's options grid: its title and icon. */
enum class OptionType(val titleRes: Int, val iconRes: Int) {
    /** The pay code for the cashier, after the passcode. */
    PayOffline(StringResIds.pay_offline_entry_title, R.drawable.icon_wallet_pay),

    /** The member's trades, the app's page. */
    TradesHistory(StringResIds.records_entry_title, R.drawable.icon_wallet_records),

    /** The member's cards, the app's page. */
    MemberCards(StringResIds.manage_member_cards_entry, R.drawable.icon_wallet_member_cards),
}
