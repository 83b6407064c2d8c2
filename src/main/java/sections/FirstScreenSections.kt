package sections

/** The delivery and payment row of the product page: a summary of how it ships. */
data class CartViewModel(val shippingSummary: String)

/** The hint that asks a guest to sign in; taps do nothing unless it is enabled. */
data class LoginHintItem(@JvmField val isEnabled: Boolean)

/** The row that leads to the product page's second screen. */
class PageChangeItem
