/*
 * Serves as the member zone adapter's item listener: item taps choose a destination by the item's
 * class, photo taps open the photo dialog with the avatar address, and closing the LINE hint
 * stores a true flag in the member preferences. Destinations open through the router by route
 * name, with the fragment's context and no arguments, except the member card, which the fragment
 * opens itself.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.RouterHelper
import app.brivanor.viewholder.BrivaNorDialogClickListener
import app.brivanor.viewholder.HostFragment
import io.MemberHelper
import memberzoneitem.LoyaltyPointItem
import memberzoneitem.MemberInfoItem
import memberzoneitem.PromotionItem
import memberzoneitem.ShippingStatusItem
import memberzonelink.MemberCardItem
import routes.RouteNames

/**
 * A tap on one of the member zone's blocks: the card opens the member card, the points open the points page, the counts the orders;
 * the card's photo button lets the member pick a new photo.
 */
class BrivaNorItemClick(private val fragment: BrivaNorFragmentV3) {
    fun onItemClick(item: Any) {
        // Items of any other class fall through and nothing happens; both card classes share one
        // destination.
        when (item) {
            is MemberInfoItem, is MemberCardItem -> fragment.navigateToMemberCard()
            is ShippingStatusItem -> RouterHelper.build("com.torlanix.base.router.args.MyTradesOrder").navigate(fragment.context, null)
            is LoyaltyPointItem -> RouterHelper.build(RouteNames.routingMemberLoyaltyPointFragment).navigate(fragment.context, null)
            is PromotionItem -> RouterHelper.build("com.torlanix.base.router.args.SalePageListFragment").navigate(fragment.context, null)
        }
    }

    /** The card's photo button: the member photo's dialog (take, pick or delete the photo, which exists when there is an avatar). */
    fun onPhotoClick(view: android.view.View, avatarUrl: String) = BrivaNorDialogClickListener(0, HostFragment(fragment), avatarUrl).onClick(view)

    /** The LINE banner was closed: the member zone won't offer it again on this device. */
    fun onLineBindingHintClose() =
        MemberHelper(fragment.context).preferences.edit().putBoolean("com.torlanix.member.zone.line.binding.hint.closed", true).apply()
}
