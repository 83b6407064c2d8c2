/*
 * Dialog button handler that hides the activity's overlay and makes both screen fragments rebind
 * every item. Either fragment may be null, and each one is refreshed only when it exists. Both
 * dialog arguments are ignored.
 */
package com.torlanix.product

import android.content.DialogInterface
import android.view.View

class ProductPageRefreshClickListener(activity: ProductPageActivity) : DialogInterface.OnClickListener {
    val activity2 = activity
    override fun onClick(p0: DialogInterface?, p1: Int) {
        activity2.overlayView.visibility = View.GONE
        val evreZoFragment = activity2.firstScreenFragment
        if (evreZoFragment != null) {
            val adapter = evreZoFragment.adapter
            // The range starts at 0 and spans itemSource.itemCount, so every item is rebound; with
            // a count of 5, positions 0 to 4 are notified.
            adapter.notifyItemRangeChanged(0, adapter.itemSource.itemCount)
        }
        val jaldaBexFragment = activity2.secondScreenFragment
        if (jaldaBexFragment != null) {
            val adapter = jaldaBexFragment.adapter
            adapter.notifyItemRangeChanged(0, adapter.itemSource.itemCount)
        }
    }
}
