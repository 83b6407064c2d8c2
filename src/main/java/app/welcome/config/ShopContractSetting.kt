/*
 * Carries the shop's CRM switch, which is false when no argument is given.
 */
package app.welcome.config

data class ShopContractSetting(
    val isCrmEnable: Boolean = false
)
