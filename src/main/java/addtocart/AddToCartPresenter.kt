/*
 * Decides what an add-to-cart click does for a sale page and then does it. A click enters
 * onAddToCartClick. If a bottom-button listener is set, the click goes to it. Otherwise the sale
 * page is fetched in online mode or read from the repository's cached values, and passed to
 * checkAndAddToCart. That method checks the promotion state, the restriction and the sale page
 * status. It then shows a message, opens the bundle or SKU selector, or calls addSkuToCart to add
 * one unit directly. Subscriptions from both requests are kept in repo.disposables.
 */
package addtocart

import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.source.v_2

import analytics.ContentDescriptionStrings

import api.ApiServiceLocator

import app.handlers.StringResources
import app.helper.ShoppingCartCountHelper

import cart.ShoppingCartFlags

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.ui.ProductBottomButton

import salepage.SalePageStatus

import salepageinfo.SkuInfoResult

import tracking.action.AddToCartMode

import app.shop.EnumUtils

class AddToCartPresenter(
    private var mode: AddToCartMode,
    val view: AddToCartView,
    private val repo: AddToCartRepository,
) {
    /**
     * Sent as the request id in online mode unless salePageKindDef parses to Hidden.
     */
    var salePageId = 0
    /**
     * Sent instead of salePageId when salePageKindDef parses to SalePageKindDef.Hidden.
     */
    var hiddenLabel: String? = null
    var salePageKindDef: String? = null
    /**
     * When non-null, a Normal page that is not a bundle skips the SKU selector and this id is
     * added directly.
     */
    var skuId: Int? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * When set, it takes over every click: onAddToCartClick only passes it whether the mode is
     * immediate.
     */
    var bottomButtonListener: ProductBottomButton.BottomButtonListener? = null

    /**
     * A null page returns at once with no message. includeMemberCollectionIds decides whether the
     * selected ids reach the selector; when it is false, an empty list is sent instead.
     */
    fun checkAndAddToCart(
        solroNo: SalePageWrapper?,
        salePageBrireDex: SalePageBrireDex?,
        userSelectedMemberCollectionIds: List<String>,
        skuInfoResult: SkuInfoResult,
        includeMemberCollectionIds: Boolean,
    ) {
        solroNo ?: return

        // Promotion eligibility is checked first, so a member-restricted or login-required page
        // never reaches the restriction or status checks.
        val promotionState = SkuAvailabilityChecker.check(
            promotionInfo = skuInfoResult.promotionInfo,
            userSelectedMemberCollectionIds = userSelectedMemberCollectionIds,
        )

        when (promotionState) {
            is PromotionState.NoPromotion,
            is PromotionState.Available,
            -> {
                // A restricted page stays blocked until RestrictedProductDialog.restrictedState
                // holds true. A false or null value shows the dialog and stops here.
                if (solroNo.isRestricted && RestrictedProductDialog.restrictedState.value != true) {
                    view.showRestrictedDialog()
                    return
                }

                // The status string is matched by name against SalePageStatus. A status that
                // matches nothing, or one not handled here, falls to the empty else branch, so the
                // click shows nothing.
                when (EnumUtils.findByName(solroNo.statusDef, SalePageStatus.entries.toTypedArray())) {
                    SalePageStatus.IsClosed,
                    SalePageStatus.UnListing,
                    -> {
                        view.showMessage(StringResources.salepage_not_available)
                    }

                    SalePageStatus.NoStart -> view.showMessage(StringResources.salepage_not_start)
                    SalePageStatus.SoldOut -> {
                        // A sold-out page still opens the selector so the user can join the stock
                        // list. This needs back-in-stock alert as the sold-out action (compared
                        // case-insensitively) and either always-show-selector config or a page
                        // with SKUs. Otherwise only the sold-out message appears.
                        val canJoinStockList =
                            SoldOutActionType.BACK_IN_STOCK_ALERT.value.equals(solroNo.soldOutActionType, true) &&
                                (AppConfig.isAlwaysShowSkuSelector() || solroNo.hasSKU())
                        if (canJoinStockList) {
                            view.addToCart(
                                salePageBrireDex,
                                solroNo,
                                skuInfoResult.originalPrice,
                                mode,
                                if (includeMemberCollectionIds) userSelectedMemberCollectionIds else emptyList(),
                            )
                            view.trackAddToCartClick(mode, solroNo.salePageId)
                        } else {
                            view.showMessage(StringResources.btn_label_soldout)
                        }
                    }

                    SalePageStatus.Normal -> {
                        val hasSKU = solroNo.hasSKU()
                        val pointsPayProduct = solroNo.isPointsPayProduct

                        // Every Normal page is tracked as a click before branching, including
                        // bundles and direct adds. In the SoldOut branch, tracking happens only
                        // after the selector opens.
                        view.trackAddToCartClick(mode, solroNo.salePageId)
                        when {
                            // Branch order matters. The bundle comes first, then a preselected
                            // skuId, then the selector for pages with SKUs, points-pay products or
                            // always-show config. Only a page with none of these is added
                            // directly.
                            solroNo.isSalePageBundle -> view.goToBundle(
                                solroNo.salePageId.toString(),
                                solroNo.hiddenCode,
                                mode,
                            )

                            skuId != null -> {
                                addSkuToCart(solroNo)
                            }

                            hasSKU ||
                                pointsPayProduct ||
                                AppConfig.isAlwaysShowSkuSelector() -> {
                                view.addToCart(
                                    salePageBrireDex,
                                    solroNo,
                                    skuInfoResult.originalPrice,
                                    mode,
                                    if (includeMemberCollectionIds) userSelectedMemberCollectionIds else emptyList(),
                                )
                            }

                            else -> addSkuToCart(solroNo)
                        }
                    }

                    else -> {}
                }
            }

            is PromotionState.MemberRestricted -> {
                view.showMemberRestricted(promotionState.memberRestrictedPromotionList)
            }

            PromotionState.ShouldLogin -> {
                view.showLoginRequired()
            }
        }
    }

    /**
     * Online mode fetches the sale page and its extra info again before checking. Offline mode
     * reuses what the repository already holds.
     */
    fun onAddToCartClick() {
        bottomButtonListener?.let {
            it.onClick(mode.isImmediate())
        } ?: run {
            if (mode.isOnline) {
                // Hidden sale pages are requested by their hidden label instead of the id.
                val salePageIdOrCode = if (mode.isOnline) {
                    val pageType = salePageKindDef?.let(SalePageKindDef::from)
                    if (pageType == SalePageKindDef.Hidden) hiddenLabel else salePageId.toString()
                } else {
                    null
                }
                val shopId = AppConfig.getShopId()
                // When the subscriber reports the page ready, this callback runs checkAndAddToCart
                // again with includeMemberCollectionIds set to false.
                val callback = AddToCartCallback(this@AddToCartPresenter)
                val cdnService = TorlaNixApiClientV2.cdnService

                v_2.a(
                    cdnService.getSalePageV2Info(
                        shopId,
                        salePageIdOrCode,
                        AppConfig.salePageInfoType,
                        "AndroidApp",
                        true,
                    ),
                    "compose(...)",
                )
                    .map(ToSolroNo())
                    .flatMap(ValidateSalePage(), OnErrorItems())
                    .flatMap(SalePageToFlowable(shopId, salePageIdOrCode), SalePageInfoCombiner())
                    .subscribeWith(AddToCartSubscriber(callback))
                    .also {
                        // The subscription is stored in repo.disposables; this presenter never
                        // disposes of it.
                        repo.disposables.add(it)
                    }
            } else {
                // The offline path uses the repository's own includeMemberCollectionIds flag,
                // while the online path always passes false.
                val salePage = repo.salePage
                val brireDex = repo.brireDex
                val memberCollectionIds = repo.memberCollectionIds
                val addShoppingCartSalePageOtherInfo = repo.additionalInfo
                checkAndAddToCart(
                    salePage,
                    brireDex,
                    memberCollectionIds,
                    addShoppingCartSalePageOtherInfo,
                    repo.includeMemberCollectionIds,
                )
            }
        }
    }

    /**
     * Adds exactly one unit of a single SKU. The SKU is the presenter's skuId when set, or else
     * the first entry of skuPropertySetList, which must then be non-empty or the index throws.
     */
    fun addSkuToCart(salePage: SalePageWrapper) {
        view.showProgress()
        val callback = object : AddToCartRepository.AddCallback {
            override fun onSuccess(salePage: SalePageWrapper) {
                view.showMessage(StringResources.add_cart_success)
                ShoppingCartCountHelper.refreshShoppingCartCount(null)
                view.trackAddToCart(salePage, mode)
                // The analytics label separates immediate purchases from ordinary adds to the
                // cart.
                val label = if (mode.isImmediate()) {
                    ContentDescriptionStrings.ga_addshoppingcart_immediately_label
                } else {
                    ContentDescriptionStrings.ga_addshoppingcart_label
                }

                view.trackEvent(
                    ContentDescriptionStrings.ga_category_shoppingcart,
                    ContentDescriptionStrings.ga_addshoppingcart_nosku_action,
                    label,
                )
                // Only immediate mode leaves the page for the shopping cart, after the success
                // message and tracking.
                if (mode.isImmediate()) view.navigateToShoppingCart()
            }

            override fun onError(message: String) = view.showErrorMessage(message)

            override fun onReturnCode(returnCode: ReturnCode) = view.showReturnCodeError(returnCode)
        }
        val selectedSkuId = skuId
        // The cart is marked as changed before the request is sent, so the flag stays set even if
        // the add fails.
        ShoppingCartFlags.isChanged = true
        ApiServiceLocator.addToShoppingCart(
            salePage.shopId,
            salePage.salePageId,
            selectedSkuId ?: salePage.skuPropertySetList[0].SaleProductSKUId,
            1,
            true,
            AppConfig.addToCartSource,
        ).subscribeWith(AddSkuToCartSubscriber(callback, salePage)).also {
            repo.disposables.add(it)
        }
    }
}
