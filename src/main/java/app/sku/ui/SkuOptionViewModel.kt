/*
 * Holds the state of a sale page's SKU sheet. The option groups come from the first major entry's
 * SKU list, and one choice per group is kept in chosen. publish() recomputes everything shown from
 * those choices: each option's sold-out flag, the matched SKU, the title, the stock, the quantity
 * limit and the footer status. The constructor publishes once, and for a signed-in member
 * publishes again after the back-in-stock alerts load. confirm() reads that published state, then
 * asks for a missing choice, sends a sold-out SKU to its sale page, or adds the item to the cart
 * in viewModelScope and reports through skuAction and cartCount.
 */
package app.sku.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.ApiServiceLocator
import app.handlers.StringResources
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageV2InfoData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import formatting.PriceFormat
import java.math.BigDecimal
import kotlinx.coroutines.launch
import livedata.AddToCartResult
import member.MemberProfile
import product.sku.model.OptionItem
import product.sku.state.OptionGroup
import product.sku.state.OptionsState
import shoppingcart.AddToCartMode
import shoppingcart.PriceInfo
import shoppingcart.QtyState
import shoppingcart.SpecChartInfo

/**
 * The SKU sheet of a sale page: its option groups (a group's option is sold out when every SKU
 * with it and the other chosen options is), the chosen SKU with its stock, the quantity within
 * the SKU's stock and order limit, a regular order's period and times, and the button: add to
 * cart or buy now, or the back-in-stock alert of a sold-out SKU.
 */
class SkuOptionViewModel(
    val salePage: SalePageWrapper,
    val mode: AddToCartMode,
    val brireDex: SalePageBrireDex?,
) : ViewModel() {

    data class Setup(val enabled: Boolean)

    data class UiState(val setup: Setup)

    /**
     * Each group is its title (empty when null) and its option names in order, with null names
     * dropped; a page with no major entry has no groups.
     */
    private val groups: List<Pair<String, List<String>>> =
        salePage.majorList.firstOrNull()?.SKUList.orEmpty().map { group -> group.Title.orEmpty() to group.PropertyList.mapNotNull { it.Name } }

    /** Option views are built once, when the sale page has option groups. */
    val uiState = UiState(Setup(enabled = groups.isNotEmpty()))

    /**
     * One slot per group, null until that group's option is chosen; slot i holds the name chosen
     * in groups[i].
     */
    private val chosen = arrayOfNulls<String>(groups.size)

    val optionGroups = MutableLiveData<List<OptionGroup>>()
    val optionsState = MutableLiveData<OptionsState>()
    val currentOptionsState: MutableLiveData<OptionsState> get() = optionsState
    val footerInfo = MutableLiveData(SkuFooterInfo(SkuStatus.NotSoldOut, mode))
    val skuAction = MutableLiveData<SkuAction>()
    val title = MutableLiveData<String?>()
    val stockQty = MutableLiveData(0)
    val specChart = MutableLiveData<SpecChartData?>()
    val specChartInfo = MutableLiveData<SpecChartInfo>()
    val selectedSku = MutableLiveData<QtyState>()
    /**
     * Quantity starts at 1, its limit at 1 until a SKU is matched, and a regular order's times at
     * 2, the least that confirm() accepts.
     */
    val qty = AddToCartResult(1)
    val maxQty = AddToCartResult(1)
    val periodTimes = AddToCartResult(2)

    /** The cart's item count after an add. */
    val cartCount = MutableLiveData<Int>()

    /** The SKUs the member has back-in-stock alerts on. */
    private var alertedSkuIds: Set<Int> = emptySet()

    init {
        specChart.value = salePage.specChart?.let { SpecChartData(it.Title, it.Link, it.Content) }
        // For a regular order, each of the shop's period lengths becomes an option and the first
        // one is preselected; without brireDex there are no period options.
        brireDex?.let { setting ->
            val periods = setting.periodDays.mapIndexed { i, days -> OptionItem("period-$days", days.toString(), selected = i == 0) }
            optionsState.value = OptionsState(emptyList(), periods, periods.firstOrNull())
        }
        publish()
        // Alerts are fetched only with a member token. A failed call or a missing body leaves the
        // set empty, and publish() runs again so a matched sold-out SKU can show as Subscribed.
        if (MemberProfile(AppConfig.context).token.isNotEmpty()) {
            viewModelScope.launch {
                alertedSkuIds = runCatching { ApiClientProvider.getSalePageApi().getBackInStockAlerts(salePage.salePageId).body()?.skuIds }
                    .getOrNull().orEmpty().toSet()
                publish()
            }
        }
    }

    /** Chooses option (the only chosen one of its group) and shows what it leads to. */
    fun selectOption(option: OptionItem) {
        // An index outside the groups is ignored, and choosing again in a group replaces the
        // earlier choice.
        if (option.groupIndex !in chosen.indices) return
        chosen[option.groupIndex] = option.name
        publish()
    }

    /** The SKU the chosen options name; for a sale page without options, its only SKU. */
    fun selectedSkuOrNull(): SalePageV2InfoData.SKUPropertySet? {
        if (chosen.any { it == null }) return null
        // A SKU matches when its PropertyNameSet, split on ':', equals the choices in group order:
        // "Red:M" matches chosen [Red, M]. With no groups, the first SKU whose set has no names
        // matches.
        return salePage.skuPropertySetList.firstOrNull { names(it) == chosen.toList() }
    }

    private fun names(sku: SalePageV2InfoData.SKUPropertySet): List<String> =
        sku.PropertyNameSet.orEmpty().split(':').filter { it.isNotEmpty() }

    /** Whether some SKU with option name in group, and the options chosen in the other groups, is in stock. */
    private fun inStock(group: Int, name: String): Boolean = salePage.skuPropertySetList.any { sku ->
        val skuNames = names(sku)
        // Example: with chosen [Red, null], option M of group 1 counts as in stock if a SKU
        // "Red:M" has stock 2. "Blue:M" does not count, because Red is chosen in group 0; the
        // asked group's own choice is ignored.
        skuNames.getOrNull(group) == name && sku.StockQty > 0 &&
            chosen.withIndex().all { (i, c) -> i == group || c == null || skuNames.getOrNull(i) == c }
    }

    private fun publish() {
        optionGroups.value = groups.mapIndexed { index, (groupTitle, names) ->
            OptionGroup(
                groupTitle,
                names.map { OptionItem("$index:$it", it, index, selected = chosen[index] == it, soldOut = !inStock(index, it)) },
            )
        }
        val sku = selectedSkuOrNull()
        // Without a full match, the title shows the page's lowest price (zero when unset), stock
        // shows 0 and the footer shows on sale; qty and maxQty keep their last values.
        if (sku == null) {
            title.value = PriceFormat.format(salePage.minPrice ?: BigDecimal.ZERO)
            stockQty.value = 0
            footerInfo.value = SkuFooterInfo(SkuStatus.NotSoldOut, mode)
            return
        }
        // The limit is the smaller of stock and SellingQty, never below 1, and stock stands in for
        // a SellingQty of 0 or less. Stock 5 with SellingQty 3 gives 3, SellingQty 0 gives 5, and
        // stock 0 gives 1.
        val limit = maxOf(1, minOf(sku.StockQty, sku.SellingQty.takeIf { it > 0 } ?: sku.StockQty))
        val price = sku.Price ?: salePage.price
        // "Red:M" at price 100 shows as "Red / M", two spaces, then the formatted price; an empty
        // name set leaves only the price.
        title.value = listOfNotNull(sku.PropertyNameSet?.replace(":", " / ")?.takeIf { it.isNotEmpty() }, PriceFormat.format(price))
            .joinToString("  ")
        stockQty.value = if (salePage.isShowStockQty) sku.StockQty else 0
        maxQty.value = limit
        // A quantity above the new limit is cut down to it, so 4 becomes 3 when the limit drops to
        // 3.
        if (qty.value > limit) qty.value = limit
        selectedSku.value = QtyState(
            sku.SaleProductSKUId, sku.PropertyNameSet.orEmpty(),
            PriceInfo(price, sku.SuggestPrice ?: salePage.suggestPrice, null), null,
            sku.SellingQty, sku.OnceQty, sku.StockQty, sku.IsShow,
        )
        val backInStock = salePage.soldOutActionType.equals("BackInStockAlert", true)
        // Stock decides first. A sold-out SKU shows Subscribed when the member has its alert on,
        // and SoldOut only when the page's sold-out action is BackInStockAlert (case ignored);
        // otherwise it still shows NotSoldOut.
        footerInfo.value = SkuFooterInfo(
            when {
                sku.StockQty > 0 -> SkuStatus.NotSoldOut
                sku.SaleProductSKUId in alertedSkuIds -> SkuStatus.Subscribed
                backInStock -> SkuStatus.SoldOut
                else -> SkuStatus.NotSoldOut
            },
            mode,
        )
    }

    /**
     * The sheet's button: asks for the first group without a choice; for a sold-out SKU turns its
     * back-in-stock alert on or off; else adds the quantity to the cart, which must be within the
     * SKU's stock and order limit.
     */
    fun confirm() {
        // The first group with no choice is named in the SkuSelected action, and nothing else
        // happens.
        val missing = chosen.indexOfFirst { it == null }
        if (missing >= 0) {
            skuAction.value = SkuAction.SkuSelected(groups[missing].first)
            return
        }
        val sku = selectedSkuOrNull() ?: run {
            skuAction.value = SkuAction.Dismiss
            return
        }
        // A SoldOut or Subscribed footer, or no footer at all, sends the sheet to the SKU's sale
        // page instead of the cart.
        if (footerInfo.value?.status != SkuStatus.NotSoldOut) {
            skuAction.value = SkuAction.OpenSalePage(salePage.title, salePage.salePageId.toString(), sku.SaleProductSKUId.toString(), mode)
            return
        }
        val quantity = qty.value
        // A NotSoldOut footer can still carry a SKU with no stock when the page has no
        // back-in-stock action; that case, or a quantity outside 1..maxQty, ends in Dismiss.
        if (sku.StockQty <= 0 || quantity < 1 || quantity > maxQty.value) {
            skuAction.value = SkuAction.Dismiss
            return
        }
        val catalog = brireDex?.let { setting ->
            // A regular order repeats at least twice, and at most maxTimes when the shop sets one.
            val times = periodTimes.value
            // With maxTimes 6, times 7 is refused; with maxTimes 0, any times from 2 up pass.
            if (times < 2 || (setting.maxTimes > 0 && times > setting.maxTimes)) {
                skuAction.value = SkuAction.Dismiss
                return
            }
            val period = optionsState.value?.periodOptions?.firstOrNull { it.selected }?.name
            "{\"periodDays\":$period,\"times\":$times}"
        } ?: ""
        skuAction.value = SkuAction.Visible(true)
        viewModelScope.launch {
            // A thrown error or an empty body becomes a null reply, which is reported with the
            // generic failure message.
            val reply = runCatching {
                ApiServiceLocator.addToCart(
                    salePage.shopId, salePage.salePageId.toLong(), sku.SaleProductSKUId.toLong(), quantity,
                    catalog, 0, false, null, null,
                ).body()
            }.getOrNull()
            skuAction.value = SkuAction.Visible(false)
            when {
                reply?.returnCode == ADDED -> {
                    reply.data?.let { cartCount.value = it }
                    if (mode == AddToCartMode.BuyNow) {
                        skuAction.value = SkuAction.Cancel
                    } else {
                        // setValue hands each action to active observers at once, so NoAction and
                        // then Loading both reach them, in that order.
                        skuAction.value = SkuAction.NoAction
                        skuAction.value = SkuAction.Loading
                    }
                }
                else -> skuAction.value = SkuAction.ErrorMessage(
                    reply?.message?.takeIf { it.isNotEmpty() } ?: AppConfig.context.getString(StringResources.add_cart_failed),
                )
            }
        }
    }

    class Factory(
        private val salePage: SalePageWrapper,
        private val mode: AddToCartMode,
        private val brireDex: SalePageBrireDex?,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = SkuOptionViewModel(salePage, mode, brireDex) as T
    }

    private companion object {
        /** The cart's return code of an item that went in. */
        const val ADDED = "API5101"
    }
}
