package app.search.result

// Filter type for payment and shipping types
data class TypeForSearch(
    val typeDef: String?,
    val typeDesc: String?
)
