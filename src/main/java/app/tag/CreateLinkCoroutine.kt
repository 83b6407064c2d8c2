/*
 * Creates a link from the given use case and posts it to the view model's linkLiveData. The
 * loading flag is posted true first and false in finally, so it is cleared on success and on
 * failure alike. Errors never propagate and are reported only when reportErrors is set.
 */
package app.tag

import errors.ErrorReporter
import link.LinkUseCase
import link.LinkUseCases

internal class CreateLinkCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
    private val useCase: LinkUseCase
) {
    suspend fun run() {
        try {
            viewModel.loadingLiveData().postValue(true)
            viewModel.linkLiveData.postValue(LinkUseCases.createLink(useCase))
        } catch (ex: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(ex)
            }
        } finally {
            viewModel.loadingLiveData().postValue(false)
        }
    }
}
