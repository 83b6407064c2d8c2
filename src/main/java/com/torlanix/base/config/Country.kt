/*
 * Looks up a country by code with a case-insensitive match; only TW exists, so from("tw") gives Tw
 * and any other code gives null.
 */
package com.torlanix.base.config

/**
 * Countries of a shop, by ISO country code.
 */
enum class Country(val code: String) {
    Tw("TW");

    companion object {
        /** The country of the code, ignoring case; null for an unknown code. */
        @JvmStatic
        fun from(code: String?): Country? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
