/*
 * Loads the sidebar screen's frequently-used custom UI page through the view model's use case into
 * its pageData. When reportErrors is set, any failure goes to ErrorReporter and is not rethrown.
 */
package sidebar2

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import util.ErrorReporter

class FrequentlyUsedPageDataLoader(
    private val reportErrors: Boolean,
    private val viewModel: FrequentlyUsedViewModel
) {

    suspend fun load() {
        val error = runCatching {
            viewModel.pageData.value =
                viewModel.useCase.load(CustomUIScreenType.SideBar, CustomUIPageType.FrequentlyUsed)
        }.fold(onSuccess = { null }, onFailure = { it })
        if (reportErrors && error != null) {
            ErrorReporter.report(error)
        }
    }
}
