/*
 * Turns a sale page's KindDef text into an enum, ignoring case, so "hidden", "HIDDEN" and "Hidden"
 * all give Hidden.
 */
package com.torlanix.data.model.salepagev2info

/** A sale page anyone can find (Normal), or one opened only by its hidden code (Hidden). */
enum class SalePageKindDef {
    Normal,
    Hidden;

    companion object {
        /** The kind named name; Normal for null or an unknown name. */
        @JvmStatic
        fun from(name: String?): SalePageKindDef = entries.firstOrNull { it.name.equals(name, true) } ?: Normal
    }
}
