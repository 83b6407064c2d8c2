package app.navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes to the sign-in's phone steps: the SMS code page, and the registration of a new member with a phone number. */
object ECouponDialog {
    /** The SMS code page: the shop texts a code to the number, which verifies what verifyType (an AuthFlow value) names. */
    @JvmStatic
    fun buildRoute(
        countryCode: String,
        aliasCode: String,
        countryId: Int,
        phoneNumber: String,
        verifyType: String,
        shouldQueryCellphoneVerified: Boolean,
        thirdPartyLoginType: Boolean,
        thirdPartyInfo: String,
        hasMembershipCard: Boolean,
    ): RouteMeta = RouterHelper.build(RouteNames.routingLoginChecksumFragment)
        .withExtras(LoginChecksumArgs(countryId, countryCode, aliasCode, phoneNumber, verifyType))

    /** The registration, as the third-party account's phone step opens it: it asks for what verifyType names. */
    @JvmStatic
    fun buildPhoneVerifyRoute(
        countryCode: String, aliasCode: String, countryId: Int, phoneNumber: String, verifyType: String,
        shouldQueryCellphoneVerified: Boolean, thirdPartyLoginType: Boolean, thirdPartyInfo: String, hasMembershipCard: Boolean,
    ): RouteMeta = RouterHelper.build(RouteNames.routingSocialSignInRegisterFragment).withExtras(SocialSignInArgs(verifyType))
}
