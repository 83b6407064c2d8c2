/*
 * Builds the phone code page's route and puts the country code, phone and verify type into its
 * extras under the keys below. The page must read them with the same strings.
 */
package route

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** The route of the page where the member keys in the code sent to a phone number. */
object ECouponDialog {
    @JvmStatic
    fun createRoute(
        countryCode: String,
        phone: String,
        countryId: Int,
        returnCode: String,
        verifyType: String,
        isThirdParty: Boolean,
        isRegistered: Boolean,
        thirdPartyInfo: String,
        hasMembershipCard: Boolean,
    ): RouteMeta = RouterHelper.build(RouteNames.routingVerifyPhoneCodeFragment).also {
        it.extras.putString(EXTRA_COUNTRY_CODE, countryCode)
        it.extras.putString(EXTRA_PHONE, phone)
        it.extras.putString(EXTRA_VERIFY_TYPE, verifyType)
    }

    /**
     * Each key is a full string, so changing one stops the page from reading its value unless the
     * page's key changes too.
     */
    const val EXTRA_COUNTRY_CODE = "com.torlanix.phoneverify.countryCode"
    const val EXTRA_PHONE = "com.torlanix.phoneverify.phone"
    const val EXTRA_VERIFY_TYPE = "com.torlanix.phoneverify.verifyType"
}
