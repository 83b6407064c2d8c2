/*
 * Packs the member card manager's single flag into a Bundle with bundleOf, under the key
 * showNewPosBarcode.
 */
package com.torlanix.base.router.args

import androidx.core.os.bundleOf

/** The member card manager's arguments: whether it shows the new POS barcode. */
data class MemberCardManagerActivityArgs(val showNewPosBarcode: Boolean) {
    fun toBundle() = bundleOf("showNewPosBarcode" to showNewPosBarcode)
}
