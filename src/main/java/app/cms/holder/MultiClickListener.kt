/*
 * Dispatches one click to one of five actions chosen by kind, casting target and payload to the
 * types that action needs; a mismatched pair throws ClassCastException at click time. Kind 0
 * reports and tracks a product C card click, 1 hands a card list item to the handler's callback, 2
 * resolves a layout template into a deep link action, 3 clears a fragment's permission handler and
 * retries, and any other kind sets the side bar title and navigates.
 */
package app.cms.holder

import android.view.View
import app.account.view.LoginViewImpl
import app.accessibility.ContentDescriptionStrings
import app.bundle.args.CardListHandler
import app.bundle.args.CardListItem
import app.cms.model.ProductCItem
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import deeplink.DeepLinkRegistry
import routing.DeepLinkResolver
import sidebar2.SideBarMenu
import ui.pages.BannerClickActions
import ui.pages.CmsProductClickListener

/**
 * Click listener shared by several views; [kind] selects the action that runs with the
 * captured [target] and [payload].
 */
class MultiClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as ProductCardViewHolder2
                val item = payload as ProductCItem
                val listener2 = holder.clickListener as CmsProductClickListener
                // An item without a product card ignores the click; otherwise it is reported with
                // the product C content description and the item position, then tracked.
                item.productCard?.let { card ->
                    listener2.onProductClick(
                        card,
                        listener2.actions.context.getString(ContentDescriptionStrings.fa_cms_product_c),
                        item.position,
                    )
                    BannerClickActions.trackProductClick(listener2.actions, card)
                }
            }

            1 -> {
                val splitAdViewHolder = target as CardListHandler
                val splitAdEventActionTrackData = payload as CardListItem
                // onItemClick is nullable; with no callback set the click is dropped.
                splitAdViewHolder.onItemClick?.invoke(splitAdEventActionTrackData)
            }

            2 -> {
                val layoutTemplateData = target as LayoutTemplateData
                val loginView_args = payload as LoginViewImpl
                // Nothing runs without a registered handler; the resolved action may be null too,
                // and runs against the login view's host activity.
                DeepLinkRegistry.handler?.let { resolver ->
                    val actionIcon = (resolver as DeepLinkResolver).resolve(
                        layoutTemplateData,
                        AppConfig.getShopId(),
                    )
                    actionIcon?.execute(loginView_args.hostActivity)
                }
            }

            3 -> {
                val handler0 = target as O2OLocationListFragment
                val retryRequest = payload as () -> Unit
                // The fragment's permissionHandler is cleared before the retry runs.
                handler0.permissionHandler = null
                retryRequest.invoke()
            }

            else -> {
                // position indexes items for both the title and the navigation target, so it must
                // lie within items.
                val listener3 = target as SideBarMenu.ItemClickListener
                val headerView = payload as View
                listener3.navigation.setTitle(
                    headerView.context.getString(
                        ContentDescriptionStrings.fa_side_bar_nav_menu,
                    ),
                    null,
                    listener3.items[listener3.position].sideBarTitle,
                    null,
                )
                listener3.navigation.navigate(
                    listener3.position,
                    listener3.items[listener3.position].navigateName,
                    listener3.items[listener3.position].bundle,
                )
            }
        }
    }
}
