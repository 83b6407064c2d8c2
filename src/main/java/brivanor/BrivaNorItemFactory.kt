/*
 * Derives the member zone's display decisions from one loaded data snapshot: whether the CRM tier
 * and shipping counts can show, and which display link the card's barcode uses; static helpers
 * cover image addresses, link lists and presents. A call counts as answered only when its return
 * code maps to API0001 and, where checked, its data is present; the CRM check also needs a shop
 * flag that defaults to false when unset.
 */
package brivanor

import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v2.BrivaNorV2Data
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import io.MemberHelper
import memberzonelink.BrivaNorLinkItem
import returncode.ReturnCode

/** Reads what the member zone's items need from its data. */
class BrivaNorItemFactory(val brivaNorData: BrivaNorV2Data, val context: Context) {
    val identityHelper = MemberHelper(context)

    /** The CRM tier can be shown: the shop runs a CRM and the tier call answered with a tier. */
    fun isCrmMemberTierAvailable(): Boolean =
        context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
            .getBoolean("com.torlanix.shopapp.iscrmenabled", false) &&
            ReturnCode.from(brivaNorData.mCrmMemberTierData.ReturnCode) == ReturnCode.API0001 &&
            brivaNorData.mCrmMemberTierData.Data != null

    /** The shop's link for the member card's barcode button. */
    fun getMemberCardDisplayLink(): VipMemberDisplayLinkData? =
        brivaNorData.mVipMemberDisplayLink.data.firstOrNull { it.isEnable && it.groupName == "VipShopMemberCard" }

    /** The shipping counts are shown when their call answered with counts. */
    fun isShowShippingStatus(): Boolean =
        ReturnCode.from(brivaNorData.mShippingStatus.ReturnCode) == ReturnCode.API0001 && brivaNorData.mShippingStatus.Data != null

    /**
     * These need no snapshot and are static for Java callers.
     */
    companion object {
        /** An image path as a URL: absolute ones as they are, "//host/..." over https, others on the CDN. */
        @JvmStatic
        fun toImageUrl(path: String?): String? = when {
            // Null and empty paths both give null, never a bare CDN root.
            path.isNullOrEmpty() -> null
            // Any path starting with http passes unchanged, so https addresses do too.
            path.startsWith("http") -> path
            // Protocol-relative paths get https: prepended. Any other path meets the CDN root at
            // exactly one slash: a root ending in / and the path /img/a.png still join with a
            // single slash.
            path.startsWith("//") -> "https:$path"
            else -> AppConfig.cdnServer.trimEnd('/') + "/" + path.trimStart('/')
        }

        /** The shop's enabled links of the member zone's link list, in their sort, as items of type. */
        @JvmStatic
        fun buildDisplayLinks(displayLink: VipMemberDisplayLink?, type: BrivaNorLinkItem.Type): List<BrivaNorLinkItem>? =
            displayLink?.data
                ?.filter { it.isEnable && it.positionToggles.contains("MemberZoneLinkList") }
                ?.sortedBy { it.sort }
                ?.map { link -> BrivaNorLinkItem(type).apply { this.displayLink = link } }

        /** A present can be taken when its call succeeded and says it is available. */
        @JvmStatic
        fun isPresentAvailable(status: PresentStatus?): Boolean =
            status != null && ReturnCode.from(status.ReturnCode) == ReturnCode.API0001 && status.Data?.IsAvailable == true
    }
}
