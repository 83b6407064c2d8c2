/*
 * Inflates nothing itself; its children come from the layout that uses it.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** What a tab of the loyalty points page shows when its list is empty: an image and a wording. */
class MemberLoyaltyPointEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Needs a child with id member_loyalty_point_empty_text, looked up on each call; without one
     * the assignment throws.
     */
    fun setEmptyWording(wording: String) {
        findViewById<TextView>(R.id.member_loyalty_point_empty_text).text = wording
    }
}
