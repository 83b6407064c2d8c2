package app.search.result

import com.torlanix.search.result.SearchResultFragment

// Observer for the loading state; the value itself is not used
class ObserveBooleanLambda(
    private val fragment: SearchResultFragment
) : (Boolean) -> Unit {

    /**
     * Any change in loading state, true or false, triggers the same refresh.
     */
    override fun invoke(loading: Boolean) {
        val controller = fragment.resultController.value
        controller.refresh()
    }
}
