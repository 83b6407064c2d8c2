/*
 * Holds a context and a Mapper over it that picks row texts from string resources.
 */
package couponitems

import android.content.Context
import com.torlanix.R

/** What the coupon selector's list is built with: the context its texts come from. */
class CouponListRequest(val context: Context) {
    /**
     * Made once with the request and shares its context.
     */
    val mapper = Mapper(context)

    /** The texts a coupon row takes from its coupon. */
    class Mapper(val context: Context) {
        /** Where the coupon is used: in the shop's app and web only, or in its stores too. */
        fun getChannelTitle(isOffline: Boolean): String =
            context.getString(if (isOffline) R.string.shoppingcart_coupon_channel_online_offline else R.string.shoppingcart_coupon_channel_online)
    }
}
