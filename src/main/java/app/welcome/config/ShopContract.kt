/*
 * Holds two shop contract switches, location member and member module, both defaulting to false.
 */
package app.welcome.config

data class ShopContract(
    val locationMember: Boolean = false,
    val memberModule: Boolean = false
)
