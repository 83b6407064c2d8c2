package app.search.result

// Mutable holder for a filter result
class SearchFilterState {
    /**
     * Both fields start null; ApplyResultLambda substitutes empty defaults for either one.
     */
    var result: CategoryData? = null
    var payAndShippingType: PayAndShippingType? = null
}
