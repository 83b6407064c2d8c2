/*
 * Carries the SMS code page's arguments through a Bundle. toBundle writes each field under its own
 * name, and fromBundle reads them back with the same keys.
 */
package app.navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The SMS code page's arguments: the member's country (profile id, dialling code, alias), phone number and what the code verifies (an AuthFlow value). */
data class LoginChecksumArgs(
    val countryId: Int,
    val countryCode: String,
    val aliasCode: String,
    val phoneNumber: String,
    val verifyType: String,
) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply {
        putInt("countryId", countryId)
        putString("countryCode", countryCode)
        putString("aliasCode", aliasCode)
        putString("phoneNumber", phoneNumber)
        putString("verifyType", verifyType)
    }

    companion object {
        /**
         * Missing keys do not fail: countryId becomes 0 and each absent string becomes empty. A
         * Bundle made by toBundle therefore round-trips exactly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginChecksumArgs(
            bundle.getInt("countryId"),
            bundle.getString("countryCode").orEmpty(),
            bundle.getString("aliasCode").orEmpty(),
            bundle.getString("phoneNumber").orEmpty(),
            bundle.getString("verifyType").orEmpty(),
        )
    }
}
