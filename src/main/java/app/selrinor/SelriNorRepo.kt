/*
 * Fetches VIP info for the configured shop together with the member location permission flag. The
 * returned member card is passed to MemberHelper, which first updates it and then saves it.
 */
package app.selrinor

import app.globalization.LocationScope
import app.member.MemberHelper
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig

class SelriNorRepo(val memberHelper: MemberHelper) {
    suspend fun getSelriNorValue() {
        ApiClientProvider.api.getVipInfo(
            AppConfig.getShopId(),
            AppConfig.isLocationPermitted(LocationScope.LocationMember)
        ).body().run {
            memberHelper.updateVipCard(this?.datum?.vipShopMemberCard)
            memberHelper.saveVipCard(this?.datum?.vipShopMemberCard)
        }
    }
}
