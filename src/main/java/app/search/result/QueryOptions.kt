/*
 * Holds the options of a search query as fields with defaults, so a caller sets only what it
 * needs. isPreciseSearch takes its default from the app settings at construction time. copy gives
 * an equal instance with new payType and shippingType sets, so adding to a copy's set leaves the
 * original unchanged. The copy still shares the selectedTags list. Equality and hashing go field
 * by field, so options built separately with the same values match.
 */
package app.search.result

import category.salepagelist.PriceConverterKt
import com.torlanix.base.config.AppConfig
import com.torlanix.base.data.productfilter.SelectedItemTag
import searchorder.SearchOrder

// Search query configuration; lazyCache is left out of equals, hashCode and toString
class QueryOptions(
    var order: SearchOrder? = null,
    var shopCategoryId: Int? = null,
    var originalMinPrice: String? = null,
    var originalMaxPrice: String? = null,
    val payType: HashSet<String> = HashSet(),
    val shippingType: HashSet<String> = HashSet(),
    var scoreThreshold: Double? = null,
    var isResearch: Boolean? = null,
    var isPreciseSearch: Boolean =
        AppConfig.getSettings().isDefaultPreciseSearch,
    var enableTalmeRia: Boolean? = false,
    var talmeRiaIconStyle: String? = null,
    var talmeRiaShowType: String? = null,
    var selectedTags: List<SelectedItemTag> = emptyList()
) {
    /**
     * Each instance gets its own Lazy. The converter is created on the first read of value and is
     * then reused by that instance. A copy starts with a fresh, unread Lazy.
     */
    val lazyCache: Lazy<PriceConverterKt> = lazy(DefaultInstanceFactory.instance)

    /** Options equal to these, with sets of their own. */
    fun copy() = QueryOptions(
        order, shopCategoryId, originalMinPrice, originalMaxPrice, HashSet(payType), HashSet(shippingType), scoreThreshold,
        isResearch, isPreciseSearch, enableTalmeRia, talmeRiaIconStyle, talmeRiaShowType, selectedTags,
    )

    /**
     * Compares the same thirteen fields that hashCode mixes in, so equal options hash equally.
     * payType and shippingType compare as sets, so the order in which values were added doesn't
     * matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryOptions) return false

        if (order != other.order) return false
        if (shopCategoryId != other.shopCategoryId) return false
        if (originalMinPrice != other.originalMinPrice) return false
        if (originalMaxPrice != other.originalMaxPrice) return false
        if (payType != other.payType) return false
        if (shippingType != other.shippingType) return false
        // Casting to Any? makes this an equals call on boxed Doubles rather than an IEEE
        // comparison. As a result NaN equals NaN and 0.0 differs from -0.0, which agrees with
        // Double.hashCode.
        if ((scoreThreshold as Any?) != other.scoreThreshold) return false
        if (isResearch != other.isResearch) return false
        if (isPreciseSearch != other.isPreciseSearch) return false
        if (enableTalmeRia != other.enableTalmeRia) return false
        if (talmeRiaIconStyle != other.talmeRiaIconStyle) return false
        if (talmeRiaShowType != other.talmeRiaShowType) return false
        if (selectedTags != other.selectedTags) return false

        return true
    }

    /**
     * Folds each field's hash in as result = 31 * result + h, using 0 for a null field. For
     * example, with order null and shopCategoryId 5, result is 0 and then 31 * 0 + 5 = 5 before
     * originalMinPrice is added.
     */
    override fun hashCode(): Int {
        var result = order?.hashCode() ?: 0
        result = 31 * result + (shopCategoryId?.hashCode() ?: 0)
        result = 31 * result + (originalMinPrice?.hashCode() ?: 0)
        result = 31 * result + (originalMaxPrice?.hashCode() ?: 0)
        result = 31 * result + payType.hashCode()
        result = 31 * result + shippingType.hashCode()
        result = 31 * result + (scoreThreshold?.hashCode() ?: 0)
        result = 31 * result + (isResearch?.hashCode() ?: 0)
        result = 31 * result + isPreciseSearch.hashCode()
        result = 31 * result + (enableTalmeRia?.hashCode() ?: 0)
        result = 31 * result + (talmeRiaIconStyle?.hashCode() ?: 0)
        result = 31 * result + (talmeRiaShowType?.hashCode() ?: 0)
        result = 31 * result + selectedTags.hashCode()
        return result
    }

    /**
     * Lists every constructor field in declaration order. The sets and the tag list print through
     * their own toString.
     */
    override fun toString(): String {
        return "QueryOptions(order=" +
            "$order, " +
            "shopCategoryId=$shopCategoryId, " +
            "originalMinPrice=$originalMinPrice, " +
            "originalMaxPrice=$originalMaxPrice, " +
            "payType=$payType, " +
            "shippingType=$shippingType, " +
            "scoreThreshold=$scoreThreshold, " +
            "isResearch=$isResearch, " +
            "isPreciseSearch=$isPreciseSearch, " +
            "enableTalmeRia=$enableTalmeRia, " +
            "talmeRiaIconStyle=$talmeRiaIconStyle, " +
            "talmeRiaShowType=$talmeRiaShowType, " +
            "selectedTags=$selectedTags)"
    }
}
