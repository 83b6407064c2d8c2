/*
 * Parses a brand name in any case into a brand; null or unknown names give DEFAULT.
 */
package com.torlanix.base.config

/** Brands whose member zone differs from the default one. */
enum class ShopBrand {
    DEFAULT, COSMED;

    companion object {
        @JvmStatic
        fun from(name: String?): ShopBrand = entries.firstOrNull { it.name.equals(name, true) } ?: DEFAULT
    }
}
