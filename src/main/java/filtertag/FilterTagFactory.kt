/*
 * Makes filter choices from the payment and shipping types a search returns, and names the groups
 * that aren't tags by key. Each type's typeDef becomes its choice's id and its typeDesc becomes
 * the label.
 */
package filtertag

import android.content.Context
import app.productfilter.model.FilterWrapper
import app.search.result.TypeForSearch
import com.torlanix.R

/** The groups of a filter's choices other than product tags. */
enum class FilterType(val key: String) {
    Payment("payment"),
    Shipping("shipping"),
    Category("category");

    /**
     * fromKey("payment") gives Payment, while a product tag's key or null matches nothing and
     * gives null.
     */
    companion object {
        /** The group of this key; null for product tags' keys. */
        @JvmStatic
        fun fromKey(key: String?): FilterType? = values().firstOrNull { it.key == key }
    }
}

/** Choices of the filter made from the ways to pay and ship that the results offer. */
object FilterTagFactory {
    /**
     * All of these choices come out unchecked.
     */
    @JvmStatic
    fun createShippingTypeTags(types: List<TypeForSearch>): List<FilterWrapper.Item> = tags(types, emptySet())

    @JvmStatic
    fun createPayTypeTags(types: List<TypeForSearch>): List<FilterWrapper.Item> = tags(types, emptySet())

    /** Whether the choice is one of those selected (by their ids). */
    @JvmStatic
    fun isSelected(selected: Collection<String>, tag: FilterWrapper.Item): Boolean = tag.id in selected

    /** The group of the ways to pay, those of selected checked; null when the results offer none. */
    @JvmStatic
    fun createTagGroup(context: Context, options: List<TypeForSearch>, selected: Set<String>): FilterWrapper? =
        group(FilterType.Payment, context.getString(R.string.filter_pay_types), options, selected)

    /** The group of the ways to ship, those of selected checked; null when the results offer none. */
    @JvmStatic
    fun createAdvancedGroup(context: Context, options: List<TypeForSearch>, selected: Set<String>): FilterWrapper? =
        group(FilterType.Shipping, context.getString(R.string.filter_shipping_types), options, selected)

    /**
     * A null typeDef gives an empty id and leaves its choice unchecked.
     */
    private fun tags(types: List<TypeForSearch>, selected: Set<String>) =
        types.map { FilterWrapper.Item(it.typeDef.orEmpty(), it.typeDesc.orEmpty(), it.typeDef in selected) }

    /**
     * For example, two payment options with selected holding the first one's typeDef give a
     * "payment" group of two with the first checked, and no options at all give null.
     */
    private fun group(type: FilterType, title: String, options: List<TypeForSearch>, selected: Set<String>): FilterWrapper? =
        if (options.isEmpty()) null else FilterWrapper.FilterGroup(type.key, title, tags(options, selected))
}
