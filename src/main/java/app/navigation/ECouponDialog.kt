package app.navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes to the registration of a new member with a phone number. */
object ECouponDialog {
    /** The registration asks the new member for what verifyType (an AuthFlow value) names. */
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
    ): RouteMeta = RouterHelper.build(RouteNames.routingSocialSignInRegisterFragment).withExtras(SocialSignInArgs(verifyType))

    /** The same registration, as the third-party account's phone step opens it. */
    @JvmStatic
    fun buildPhoneVerifyRoute(
        countryCode: String, aliasCode: String, countryId: Int, phoneNumber: String, verifyType: String,
        shouldQueryCellphoneVerified: Boolean, thirdPartyLoginType: Boolean, thirdPartyInfo: String, hasMembershipCard: Boolean,
    ): RouteMeta = buildRoute(countryCode, aliasCode, countryId, phoneNumber, verifyType, shouldQueryCellphoneVerified, thirdPartyLoginType, thirdPartyInfo, hasMembershipCard)
}
