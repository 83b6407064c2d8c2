/*
 * Maps the server's order names to the sort orders that product lists show. of turns a server name
 * into an option and falls back to Default, and listed builds the menu from remote config with
 * Default first and no repeats.
 */
package sort

import androidx.annotation.StringRes
import com.torlanix.R
import com.torlanix.base.config.AppConfig

/** An order of a product list, by the name the shop's server knows it by. */
interface OrderBy {
    val orderType: String
}

/** The orders product lists can be sorted in, each with its label. */
enum class SortOption(override val orderType: String, @StringRes val resourceId: Int) : OrderBy {
    /**
     * Default's server name is Curator, so of("Curator") gives Default, and so does of on an
     * unknown or null name.
     */
    Default("Curator", R.string.sort_default),
    Sales("Sales", R.string.sort_sales),
    Newest("Newest", R.string.sort_newest),
    PriceDesc("PriceDesc", R.string.sort_price_desc),
    PriceAsc("PriceAsc", R.string.sort_price_asc);

    /**
     * Example for listed: a remote list of Sales, Bogus, Sales becomes Default, Sales, Default,
     * Sales before distinct, so the menu shows Default then Sales.
     */
    companion object {
        /** The order of this name; the default order for a name the app doesn't know. */
        @JvmStatic
        fun of(orderType: String?): SortOption = values().firstOrNull { it.orderType == orderType } ?: Default

        /** The default order, then those the shop's remote config lists for its lists. */
        @JvmStatic
        fun listed(): List<SortOption> =
            (listOf(Default) + AppConfig.getRemoteConfigStore().searchOrderByList.map(::of)).distinct()
    }
}

/** The order a search's results are sorted in. */
typealias SortType = SortOption
