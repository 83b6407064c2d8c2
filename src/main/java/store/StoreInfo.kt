package store

/** A store a coupon is used at: its id, code and name. */
data class StoreInfo(val id: Long, val code: String?, val name: String?)
