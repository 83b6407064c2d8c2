/*
 * Decides a promotion state from the sale page's promotions and the ones the visitor may join, and
 * shows the dialogs for the two blocked states. The member collection overload turns the joined
 * collection ids into joinable promotions through idOf and reuses the first check. That overload
 * needs its own JVM name because both overloads erase to check(List, List).
 */
package addtocart

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.handlers.StringResources
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import member.FeatureFlags
import routes.RouteNames
import salepageinfo.SortableItem

/** Whether the visitor may buy a sale page at its promotions, and what to show when not. */
object SkuAvailabilityChecker {
    /**
     * skuSet: the promotions the sale page's SKUs are in; availablePromotionEntries: those the
     * visitor may join. No promotion: NoPromotion; all joinable: Available; else a guest should
     * sign in, and a member is told the promotions that are not for them.
     */
    fun check(skuSet: List<SortableItem>, availablePromotionEntries: List<SortableItem>): PromotionState {
        // No promotions means there is nothing to block, whatever the visitor joined.
        if (skuSet.isEmpty()) return PromotionState.NoPromotion
        // Membership uses SortableItem equality: with promotions A and B and only A joinable, B is
        // restricted.
        val restricted = skuSet.filter { it !in availablePromotionEntries }
        return when {
            restricted.isEmpty() -> PromotionState.Available()
            // A guest gets ShouldLogin without the list; only a logged-in member learns which
            // promotions are blocked.
            !FeatureFlags.isLoggedIn() -> PromotionState.ShouldLogin
            else -> PromotionState.MemberRestricted(restricted)
        }
    }

    /**
     * Whether the visitor may buy at the sale page's promotions (promotionInfo), those of its
     * member collections (userSelectedMemberCollectionIds: the ids of the promotions it may join)
     * being joinable.
     */
    @JvmName("checkMemberCollections")
    fun check(promotionInfo: List<SortableItem>, userSelectedMemberCollectionIds: List<String>): PromotionState =
        check(promotionInfo, promotionInfo.filter { idOf(it) in userSelectedMemberCollectionIds })

    /** The id a promotion goes by among the member's collections. */
    fun idOf(item: SortableItem): String = (item as? ProductApplicableActivityDetailModel)?.activityId?.toString().orEmpty()

    /** The promotion of sale page salePageId (hidden: salePageCode) of the given kind asks to sign in: offers the sign-in. */
    fun showSku(context: Context, salePageId: Int, salePageCode: String, kind: String) {
        // The login button routes to the login screen; cancel only closes the dialog.
        AlertDialog.Builder(context)
            .setMessage(StringResources.promotion_login_required)
            .setPositiveButton(StringResources.promotion_login) { _, _ ->
                RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Lists the promotions the member may not join. */
    fun showItems(context: Context, items: List<SortableItem>) {
        // An item of another type, or one without a title, shows as an empty row.
        val titles = items.map { (it as? ProductApplicableActivityDetailModel)?.title.orEmpty() }
        AlertDialog.Builder(context)
            .setTitle(StringResources.promotion_member_restricted)
            .setItems(titles.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
