/*
 * Passes the third-party token to the phone step through a Bundle under the key thirdPartyInfo.
 */
package app.navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The third-party account's phone step: the shop's token of the third-party sign-in. */
data class ThirdPartyPhoneVerifyArgs(val thirdPartyInfo: String) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("thirdPartyInfo", thirdPartyInfo) }

    companion object {
        /**
         * An absent key gives an empty token rather than null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ThirdPartyPhoneVerifyArgs(bundle.getString("thirdPartyInfo").orEmpty())
    }
}
