/*
 * Serves two roles for whichever object is passed as target. As a layout-mode listener it switches
 * the history fragment's list decoration, span count, sale page filter and adapter mode to match
 * the chosen mode. As an activity result callback it reopens a wallet page based on the wallet
 * controller's pending exit page. Each role casts target to its own class, so one instance can
 * only serve one of them.
 */
package app.norvabex

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import app.ui.viewholder2.ListLayoutState
import app.listlayout.ListLayoutMode
import salepagefilter.PromotionSalePageFilter
import app.wallet.WalletExitPage
import wallet.WalletSdkController
import wallet.WalletPage
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.norvabex.NorvaBexFragment

// Shared callback: the layout-mode listener serves the history fragment, the result callback the wallet launcher.
class FragmentModeCallback(
    val target: Any,
) : RadioBannerV2.OnLayoutModeChangeListener, ActivityResultCallback<Intent?> {

    override fun onLayoutModeChange(mode: ListLayoutMode) {
        val fragment = target as NorvaBexFragment
        // The old decoration is removed before a new one is added so decorations do not pile up on
        // every switch.
        fragment.getRecyclerView().removeItemDecoration(fragment.listItemDecoration)
        fragment.getRecyclerView().invalidateItemDecorations()
        val layoutMode: ListLayoutState.Mode
        val salePageFilter: PromotionSalePageFilter
        // LARGE uses one column and filter b, GRID two columns and filter s, and any other mode
        // falls back to one-column LIST with filter l.
        when (mode) {
            ListLayoutMode.LARGE -> {
                fragment.getRecyclerView().addItemDecoration(fragment.getItemDecoration(mode))
                fragment.getRecyclerView().setViewSpan(1)
                layoutMode = ListLayoutState.Mode.LARGE
                salePageFilter = PromotionSalePageFilter.b
            }
            ListLayoutMode.GRID -> {
                fragment.getRecyclerView().addItemDecoration(fragment.getItemDecoration(mode))
                fragment.getRecyclerView().setViewSpan(2)
                layoutMode = ListLayoutState.Mode.GRID
                salePageFilter = PromotionSalePageFilter.s
            }
            else -> {
                fragment.getRecyclerView().addItemDecoration(fragment.getItemDecoration(mode))
                fragment.getRecyclerView().setViewSpan(1)
                layoutMode = ListLayoutState.Mode.LIST
                salePageFilter = PromotionSalePageFilter.l
            }
        }
        fragment.promotionSalePageFilter = salePageFilter
        fragment.historyAdapter.setLayoutMode(layoutMode)
    }

    /**
     * Only runs when the wallet launcher left a pending exit page; the result itself is not
     * read.
     */
    override fun onActivityResult(result: Intent?) {
        val launcher = target as WalletSdkController
        val exitPage = launcher.exitPage
        if (exitPage != null) {
            val page = when (exitPage) {
                WalletExitPage.Manage -> WalletPage.Coupon2
                WalletExitPage.PayOffline -> WalletPage.MemberCards
                else -> null
            }
            if (page != null) {
                launcher.launch(page, true, false)
            }
            // The exit page is cleared even when it maps to no page, so a later result does not
            // reopen anything.
            launcher.exitPage = null
        }
    }
}
