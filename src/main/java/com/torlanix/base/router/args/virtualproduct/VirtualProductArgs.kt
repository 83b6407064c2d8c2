/*
 * Turns the chosen virtual product type into a bundle, storing it by its name under the "type"
 * key.
 */
package com.torlanix.base.router.args.virtualproduct

import androidx.core.os.bundleOf
import k5.VirtualProductType

/** The virtual product page's arguments: which of its lists it shows. */
data class VirtualProductArgs(val type: VirtualProductType) {
    fun toBundle() = bundleOf("type" to type.name)
}
