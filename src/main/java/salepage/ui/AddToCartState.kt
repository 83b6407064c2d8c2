/*
 * A sealed hierarchy of states, each object or class carrying only the payload for one outcome, so
 * a `when` over AddToCartState can cover every case without an else branch.
 */
package salepage.ui

import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import salepageinfo.SortableItem
import tracking.action.AddToCartMode

sealed class AddToCartState {
    /**
     * Data objects are payload-free singletons, so any two references to one of them are equal.
     */
    data object StartLoading : AddToCartState()
    data object StopLoading : AddToCartState()
    /**
     * The subclasses that are not data classes keep identity equality, so two ShowMessage
     * instances with the same text are not equal.
     */
    class ShowMessage(val message: String) : AddToCartState()

    class SalePageReady(
        val brireDex: SalePageBrireDex?,
        val salePageWrapper: SalePageWrapper,
        val specChart: SpecChartData?,
        val addShoppingCartMode: AddToCartMode,
        val memberCollectionIds: List<String>
    ) : AddToCartState()

    class SalePageKindLoaded(
        val salePageId: Int,
        val salePageCode: String,
        val salePageKindDef: SalePageKindDef
    ) : AddToCartState()

    data object AddToShoppingCartSuccess : AddToCartState()

    class ShowError(
        val message: String
    ) : AddToCartState()

    class PromotionsLoaded(val promotionList: List<SortableItem>) : AddToCartState()

    /**
     * Carries a function value instead of data; nothing in this hierarchy invokes it.
     */
    class ContinueAction(
        val continueCallBack: () -> Unit
    ) : AddToCartState()

    class SalePageSelected(
        val salePageId: String,
        val salePageCode: String
    ) : AddToCartState()
}
