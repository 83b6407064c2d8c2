/*
 * Holds an optional id and id type, both defaulting to null.
 */
package wallet

data class StoredValueEventData(
    val id: Int? = null,
    val idType: String? = null,
)
