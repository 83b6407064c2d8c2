/*
 * Packs a single scanned barcode string into a router Bundle under the key "barcode".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** Arguments of the scan result: the scanned barcode. */
data class ScanResultActivityArgs(val barcode: String) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("barcode", barcode) }
}
