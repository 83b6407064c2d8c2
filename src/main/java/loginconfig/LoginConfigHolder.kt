/*
 * The object is initialized once, on first access, so the shop id is read then and kept.
 */
package loginconfig

import com.torlanix.base.config.AppConfig

/** The sign-in screens' setting, made from the app's settings when first read. */
object LoginConfigHolder {
    @JvmField
    val config: Any = LoginConfig(AppConfig.getShopId())
}
