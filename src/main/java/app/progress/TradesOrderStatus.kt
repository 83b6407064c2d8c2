package app.progress

/**
 * The member's open orders as the shop reports them: how many, and the newest one's code, status,
 * store, address, delivery time, steps, link and whether and how often to ask again.
 */
data class TradesOrderStatus(
    val count: Int = 0,
    val code: String = "",
    val status: String = "",
    val storeName: String = "",
    val address: String = "",
    val time: String = "",
    val progressList: List<ProgressWrapper> = emptyList(),
    val link: String = "",
    val message: String = "",
    val pollingEnabled: Boolean = false,
    val pollInterval: Long? = null,
)
