/*
 * Runs the add-to-cart flow for a product card. run takes the view model's current productData,
 * sends the click event, shows the processing dialog when showDialog is set, calls addToCart, and
 * dismisses the dialog in a finally block, so any exception ends the flow with no event. addToCart
 * loads the sale page, optional BrireDex data, SKU info and available promotions from the
 * repository, then posts one outcome to itemEvents, cartEvents, errorEvents, dialogEvents or
 * postEvent. Promotion checks run first, then the restricted-product check, then the sale page
 * status, and each early branch returns before the later ones.
 */
package app.productcard

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.RestrictedProductDialog
import addtocart.PromotionState
import addtocart.SkuAvailabilityChecker
import app.helper.ShoppingCartCountHelper
import salepage.SalePageStatus
import kotlinx.coroutines.CoroutineScope

/**
 * showDialog decides whether the processing dialog is shown; quantity, when not null, is passed to
 * the repository as the amount to add.
 */
internal class OnAddToShoppingCartCoroutine(
    private val productCartQtyModifier: ProductCartViewModel,
    private val showDialog: Boolean,
    private val quantity: Int?
) : suspend (CoroutineScope) -> Unit {
    /** Run as a coroutine's block, as the card's cart button launches it. */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Returns the product item, or null with no event or dialog call when productData holds no
     * value; invoke ignores the result.
     */
    suspend fun run() =
        productCartQtyModifier.productData.value?.apply {
            try {
                productCartQtyModifier.sendClickShoppingCartEvent(this)
                if (showDialog) {
                    productCartQtyModifier.showDialogWhenProcessing()
                }
                addToCart(this)
            } catch (ex: Exception) {
                // failures end silently; the loading dialog is still dismissed below
            } finally {
                // Called whether or not showDialog was set, and also after a caught exception.
                productCartQtyModifier.dismissDialogWhenFinished()
            }
        }

    private suspend fun addToCart(productCardItem: ProductCardItem) {
        // hidden sale pages are looked up by their code, all others by their numeric id
        val salePageId = if (productCardItem.statusDef == SalePageKindDef.Hidden) {
            productCardItem.salePageCode
        } else {
            productCardItem.salePageId.toString()
        }
        // The same salePageId string keys the sale page, BrireDex and SKU lookups below.
        val salePage = productCartQtyModifier.repository.getSalePageWrapper(salePageId)
        // BrireDex data is fetched only for pages whose majorList passes the checker; otherwise
        // null is carried into any ShowSkuEvent.
        val brireDex = if (RegularSalePageChecker.isBrireDexSalePage(salePage.majorList)) {
            productCartQtyModifier.repository.getSalePageBrireDex(salePageId)
        } else {
            null
        }
        val skuWrapper = productCartQtyModifier.repository.getSalePageSkuInfo(salePageId)

        val promotionState = SkuAvailabilityChecker.check(
            skuSet = skuWrapper.skuList,
            availablePromotionEntries = productCartQtyModifier.repository.getAvailablePromotionList()
        )

        // Available and NoPromotion fall through; the other two states post to itemEvents and
        // return, skipping the restriction and status checks.
        when (promotionState) {
            is PromotionState.Available -> Unit
            is PromotionState.NoPromotion -> Unit
            is PromotionState.MemberRestricted -> {
                productCartQtyModifier.itemEvents.postValue(
                    AddToCartResult.SortableItems(promotionState.memberRestrictedPromotionList)
                )
                return
            }
            is PromotionState.ShouldLogin -> {
                // The error carries the card item's own id, code and statusDef, not values from
                // the loaded sale page.
                productCartQtyModifier.itemEvents.postValue(
                    AddToCartResult.SkuError(
                        salePageId = productCardItem.salePageId,
                        salePageCode = productCardItem.salePageCode,
                        statusDef = productCardItem.statusDef
                    )
                )
                return
            }
        }

        // A restricted item is blocked unless restrictedState is exactly true; false and null both
        // post RestrictedProduct.
        if (productCardItem.isRestricted &&
            RestrictedProductDialog.restrictedState.value != true) {
            productCartQtyModifier.itemEvents.postValue(
                AddToCartResult.RestrictedProduct
            )
            return
        }

        // Any status not matched by a branch below ends with no event posted.
        when (SalePageStatus.valueOf(salePage.statusDef)) {
            SalePageStatus.NoStart ->
                productCartQtyModifier.postEvent(AddToCartResult.NotStart)
            SalePageStatus.SoldOut -> {
                when (SoldOutActionType.fromValue(salePage.soldOutActionType)) {
                    // Only the back-in-stock action can open the SKU picker, and only for pages
                    // with SKUs or when SKU selection is forced; every other sold-out case posts
                    // SoldOut.
                    SoldOutActionType.BACK_IN_STOCK_ALERT -> {
                        if (salePage.hasSKU() || AppConfig.isSkuSelectionForced()) {
                            productCartQtyModifier.cartEvents.postValue(
                                ShowSkuEvent(
                                    salePage,
                                    brireDex,
                                    skuWrapper.specChartData
                                )
                            )
                        } else {
                            productCartQtyModifier.postEvent(AddToCartResult.SoldOut)
                        }
                    }
                    else ->
                        productCartQtyModifier.postEvent(AddToCartResult.SoldOut)
                }
            }
            SalePageStatus.UnListing,
            SalePageStatus.IsClosed,
            SalePageStatus.UnableToBuy ->
                productCartQtyModifier.postEvent(AddToCartResult.NotAvailable)
            SalePageStatus.Normal -> {
                // Checks run in order, so share-to-buy wins over bundle and bundle wins over the
                // SKU picker; for example, a bundle page that also has SKUs opens the web view.
                when {
                    salePage.isShareToBuy -> productCartQtyModifier.postEvent(
                        AddToCartResult.ShareToBuy
                    )
                    salePage.isSalePageBundle -> {
                        // Bundles go to errorEvents with the page's hiddenCode rather than the
                        // card's salePageCode.
                        productCartQtyModifier.errorEvents.postValue(
                            ShowProductToCartWebViewEvent(
                                salePageId = salePageId,
                                salePageCode = salePage.hiddenCode
                            )
                        )
                    }
                    // Points-pay products that are neither share-to-buy nor bundles open the SKU
                    // picker even without SKUs.
                    salePage.hasSKU() || salePage.isPointsPayProduct || AppConfig.isSkuSelectionForced() -> {
                        productCartQtyModifier.cartEvents.postValue(
                            ShowSkuEvent(
                                salePage,
                                brireDex,
                                skuWrapper.specChartData
                            )
                        )
                    }
                    else -> {
                        // first() throws when the page has no SKU property set, which ends the run
                        // silently.
                        val result = salePage.skuPropertySetList.first().SaleProductSKUId.let { id ->
                            if (quantity != null) {
                                productCartQtyModifier.repository.addWithQty(
                                    saleProductId = salePage.salePageId,
                                    skuId = id,
                                    quantity = quantity
                                )
                            }
                            else{
                                productCartQtyModifier.repository.addToCart(
                                    saleProductId = salePage.salePageId,
                                    skuId = id
                                )
                            }
                        }

                        // Three outcomes send the shopping cart event: ErrorState.Empty,
                        // ValidationState.Empty and ValidationState.Warning; the two Failed states
                        // only report their message.
                        when (result) {
                            is ErrorState.Empty -> {
                                productCartQtyModifier.postEvent(AddToCartResult.Success)
                                productCartQtyModifier.sendShoppingCartEvent(
                                    salePage = salePage
                                )
                            }
                            is ErrorState.Failed -> {
                                productCartQtyModifier.postEvent(AddToCartResult.ErrorMessage(result.message))
                            }
                            is ValidationState.Empty -> {
                                productCartQtyModifier.dialogEvents.postValue(Feedback.Loading)
                                productCartQtyModifier.sendShoppingCartEvent(
                                    salePage = salePage
                                )
                            }
                            is ValidationState.Warning -> {
                                // The cart quantity is set from the warning's qty before the
                                // warning feedback is posted.
                                productCartQtyModifier.setProductCartQty(result.qty)
                                productCartQtyModifier.dialogEvents.postValue(Feedback.Warning(result.message))
                                productCartQtyModifier.sendShoppingCartEvent(
                                    salePage = salePage
                                )
                            }
                            is ValidationState.Failed -> {
                                productCartQtyModifier.dialogEvents.postValue(Feedback.Failed(result.message))
                            }
                        }
                        // Runs after every result of the direct add, failures included, but not on
                        // any other branch.
                        ShoppingCartCountHelper.refreshShoppingCartCount(null)
                    }
                }
            }
            else -> Unit
        }
    }
}
