package producttag

/** A tag products carry, in the group key, that a list can be filtered by. */
data class ProductTag(val key: String, val id: String, val name: String)

/** The tags of a list's products; hasMore says the server has more than these. */
data class ProductTagGroups(val hasMore: Boolean, val tags: List<ProductTag>)
