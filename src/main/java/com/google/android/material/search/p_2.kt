/*
 * A click listener that opens the member's trade orders through the router, using the context of a
 * DeliveryCountViewHolder.
 */
package com.google.android.material.search

import android.view.View
import app.brivanor.viewholder.DeliveryCountViewHolder
import com.torlanix.nineyirouter.RouterHelper

/** The member zone's shipping counts' orders button (under a library package name): opens the member's orders. */
class p_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The target must be a DeliveryCountViewHolder, whatever kind is, or the cast throws.
        val holder = target as DeliveryCountViewHolder
        // u_2.a(null) yields a new empty bundle, so the order list opens with no arguments. The
        // navigation runs from the holder's context.
        RouterHelper.build("com.torlanix.base.router.args.MyTradesOrder").also { it.extras = u_2.a(null) }.navigate(holder.context, null)
    }
}
