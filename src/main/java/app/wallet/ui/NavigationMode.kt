package app.wallet.ui

/** How a wallet page opens: over the current one, which back returns to (AddStack), or in its place (Replace). */
enum class NavigationMode { AddStack, Replace }
