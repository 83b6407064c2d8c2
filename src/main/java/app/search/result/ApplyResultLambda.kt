package app.search.result

// Applies a filter result to the view model, falling back to empty data
class ApplyResultLambda(
    private val viewModel: SearchResultViewModel
) : (SearchFilterState) -> Unit {

    override fun invoke(state: SearchFilterState) {
        // isRefreshing is set before the LiveData writes below.
        viewModel.isRefreshing = true

        // A null result becomes an empty list with a count of 0, so observers never receive null.
        viewModel.categoryDataLive.value = state.result ?: CategoryData(emptyList(), 0)
        viewModel.filterState.value = state.payAndShippingType
            ?: PayAndShippingType(emptyList(), emptyList())

        viewModel.updateFilterCount()
    }
}
