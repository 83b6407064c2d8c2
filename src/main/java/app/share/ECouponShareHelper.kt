/*
 * A mutable holder: context is lateinit, so reading it before assignment throws, and id is 0 until
 * set.
 */
package app.share

import android.content.Context

/** What a coupon's share tells of it. */
object ECouponShareHelper {
    /** The coupon shared: its title, subtitle and id, and the context whose texts describe it. */
    class ShareContent {
        lateinit var context: Context
        var title: String? = null
        var subtitle: String? = null
        var id: Long = 0
    }
}
