/*
 * Turns a company name into a constant ignoring case, falling back to Default for null or unknown
 * names.
 */
package com.torlanix.base.config

/** The company a shop's app belongs to; Px shops pay with PX Pay. */
enum class CompanyType {
    Default,
    Px;

    companion object {
        fun from(name: String?): CompanyType = entries.firstOrNull { it.name.equals(name, true) } ?: Default
    }
}
