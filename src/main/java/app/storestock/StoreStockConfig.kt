/*
 * Reads AppConfig's config value once, when each instance is created.
 */
package app.storestock

import com.torlanix.base.config.AppConfig

class StoreStockConfig {
    val configValue: Int = AppConfig.getConfigValue()
}
