/*
 * Dispatches a tapped member zone link by its type. Most types map to a route name through routeOf
 * and open through the router with no arguments. A few types instead need data from the fragment's
 * view model, a dialog, an external URL or a logout. Everything goes through the fragment, so a
 * tap does nothing once the fragment has no context.
 */
package brivanor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import a6.FragmentNavigator
import app.brivanor.BarcodeDialogController
import app.memberstate.FieldRequirement
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import app.handlers.CmsResourceIds
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import memberzonelink.BrivaNorLinkItem
import router.RouteHelperJava
import routes.RouteNames
import services.ServiceLocator

/**
 * A tap on a link of the member zone opens its screen by route name; the shop's own links open
 * their address, and "Log out" ends the session and goes home.
 */
class BrivaNorLinkClick(val fragment: BrivaNorFragmentV3) {
    /**
     * Anything that is not a BrivaNorLinkItem does nothing, and so does a tap after the fragment
     * has lost its context.
     */
    fun onLinkClick(item: Any) {
        val context = fragment.context ?: return
        if (item !is BrivaNorLinkItem) return
        when (item.type) {
            BrivaNorLinkItem.Type.VipMemberDisplayLink, BrivaNorLinkItem.Type.CosmedVipMemberDisplayLink ->
                item.displayLink?.url?.takeIf { it.isNotEmpty() }?.let {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            BrivaNorLinkItem.Type.Logout -> {
                // Logs out before navigating, so the shop screen opens signed out. Without an
                // activity the member is still logged out but stays on this screen.
                ServiceLocator.getInstance().loginManager().logout()
                fragment.activity?.let { activity ->
                    FragmentNavigator().also {
                        it.fragment = ShopMainFragmentV2()
                        it.containerId = CmsResourceIds.content_frame
                    }.navigate(activity)
                }
            }
            BrivaNorLinkItem.Type.LevelDescription, BrivaNorLinkItem.Type.CrmShopMemberCardDescription -> {
                // The card's custom info page URL; if any step of the chain is missing, null is
                // passed as targetUrl.
                val url = fragment.viewModel.brivaNorLiveData.value?.mCrmShopMemberCard?.Data?.MemberCardSetting?.CustomInfoPageUrl
                // The route is the ROUTE prefix plus the screen name, giving
                // com.torlanix.base.router.args.MemberLevelWebFragment.
                RouteHelperJava.build(Bundle().apply { putString("targetUrl", url) }, ROUTE + "MemberLevelWebFragment")
                    .navigate(context, null)
            }
            BrivaNorLinkItem.Type.RewardPoint -> {
                // The member card id comes from the tier data and is 0 while no tier data is
                // loaded.
                val memberCardId = fragment.viewModel.brivaNorLiveData.value?.mCrmMemberTierData?.Data?.MemberCardId ?: 0
                // routeOf always returns a route for RewardPoint, so the !! cannot throw here.
                RouteHelperJava.build(Bundle().apply { putInt(LocationWizardRewardPointFragment.ARG_MEMBER_CARD_ID, memberCardId) }, routeOf(item.type)!!)
                    .navigate(context, null)
            }
            BrivaNorLinkItem.Type.VipMemberOtherInfo -> fragment.showMemberInfoDialog()
            BrivaNorLinkItem.Type.DrateRa -> fragment.activity?.let { BarcodeDialogController().showDrateRa(it) }
            // Both open-card types open member settings and pass the RegisterMustFill
            // requirement's name as the argument.
            BrivaNorLinkItem.Type.OpenCard, BrivaNorLinkItem.Type.NonVIPOpenCard ->
                RouteHelperJava.build(Bundle().apply { putString(BrivaNorSettingFragment.ARG_REQUIREMENT, FieldRequirement.RegisterMustFill.name) }, RouteNames.routingBrivaNorSettingActivity)
                    .navigate(context, null)
            else -> routeOf(item.type)?.let { RouterHelper.build(it).navigate(context, null) }
        }
    }

    companion object {
        /**
         * Prefix for routes given by string; the screen name is appended to it.
         */
        private const val ROUTE = "com.torlanix.base.router.args."

        /**
         * The route of the screen a link of this type opens; null for those handled in place and
         * for those whose screens have no route name yet (they come with their areas).
         */
        @JvmStatic
        fun routeOf(type: BrivaNorLinkItem.Type): String? = when (type) {
            // Every type listed here opens through RouterHelper with no arguments, except
            // RewardPoint, which onLinkClick builds itself with the card id.
            BrivaNorLinkItem.Type.PribeBexExchange -> RouteNames.routingPribeBexExchangeListActivity
            BrivaNorLinkItem.Type.LoyaltyPoint -> RouteNames.routingMemberLoyaltyPointFragment
            BrivaNorLinkItem.Type.RewardPoint -> RouteNames.routingLocationWizardRewardPointFragment
            BrivaNorLinkItem.Type.Question -> ROUTE + "QuestionInsert"
            BrivaNorLinkItem.Type.ChangePassword -> ROUTE + "BrivaNorChangePasswordFragment"
            // MemberInfo and Birthday open the same settings screen, without the RegisterMustFill
            // argument that the open-card links add.
            BrivaNorLinkItem.Type.MemberInfo -> RouteNames.routingBrivaNorSettingActivity
            // The birthday gift comes with the birthday the member sets in the member settings.
            BrivaNorLinkItem.Type.Birthday -> RouteNames.routingBrivaNorSettingActivity
            BrivaNorLinkItem.Type.StoreCreditManagement -> RouteNames.routingStoreCreditWebFragment
            BrivaNorLinkItem.Type.BrireDex -> RouteNames.routingRegularOrderWebFragment
            BrivaNorLinkItem.Type.ShopQA -> RouteNames.routingShopInformationTabFragment
            else -> null
        }
    }
}
