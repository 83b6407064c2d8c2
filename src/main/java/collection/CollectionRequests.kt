package collection

/** Requests of the shop's member collections (the groups of members its promotions are for). */
object CollectionRequests {
    /** The collections the signed-in member is in, at shop shopId. */
    data class CollectionIdsRequest(val shopId: Int)
}
