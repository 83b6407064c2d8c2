/*
 * Carries one string through a Bundle under the key verifyType.
 */
package app.navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The social sign-in registration's arguments: what the shop asks the new member to do (an AuthFlow value). */
data class SocialSignInArgs(val verifyType: String) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("verifyType", verifyType) }

    companion object {
        /**
         * A missing key reads back as an empty string, never null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SocialSignInArgs(bundle.getString("verifyType").orEmpty())
    }
}
