/*
 * Puts the password step's arguments in a Bundle. The four keys are the same names
 * LoginChecksumArgs uses for its matching fields.
 */
package app.navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The password step's arguments: the member's country (profile id, dialling code, alias) and phone number. */
data class LoginPasswordArgs(
    val countryId: Int,
    val countryCode: String,
    val aliasCode: String,
    val phoneNumber: String,
) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply {
        putInt("countryId", countryId)
        putString("countryCode", countryCode)
        putString("aliasCode", aliasCode)
        putString("phoneNumber", phoneNumber)
    }

    companion object {
        /**
         * Absent keys give countryId 0 and empty strings instead of throwing. The keys must match
         * toBundle's names exactly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginPasswordArgs(
            bundle.getInt("countryId"),
            bundle.getString("countryCode").orEmpty(),
            bundle.getString("aliasCode").orEmpty(),
            bundle.getString("phoneNumber").orEmpty(),
        )
    }
}
