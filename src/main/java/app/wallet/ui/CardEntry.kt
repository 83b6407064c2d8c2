package app.wallet.ui

/** An entry of the credit card page's add-card block: its label, and the value its tap hands on. */
data class CardEntry(val label: String, val value: String)
