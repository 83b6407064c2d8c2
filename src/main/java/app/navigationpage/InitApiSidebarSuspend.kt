/*
 * Runs SidebarDataFlow on the IO dispatcher and hands each item list to SidebarFlowCollector,
 * which updates the view model. Upstream errors go to InitApiSidebarErrorHandler inside the chain.
 * Anything else is reported when logErrors is set, recorded, and flags loginRequiredLiveData.
 */
package app.navigationpage

import analytics.AnalyticsTracker
import errorreport.ErrorReporter
import event.BooleanProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import sidebar2.SidebarRepo

class InitApiSidebarSuspend(
    private val viewModel: MultiLayerNavigationViewModel,
    private val logErrors: Boolean,
    private val isRequireLogin: Boolean,
    private val isBindMan: Boolean
) {

    suspend operator fun invoke() {

        try {
            val flowbuilder = SidebarRepo.createSidebarFlow()
            val handleErrorFlow = InitApiSidebarErrorHandler(viewModel)
            // The catch operator sees only upstream errors; exceptions thrown by
            // SidebarFlowCollector itself skip it and reach the outer catch.
            SidebarDataFlow(flowbuilder, viewModel, isRequireLogin, isBindMan)
                .flowOn(Dispatchers.IO)
                .catch { t ->
                    handleErrorFlow.handle(this, t)
                }
                .collect(SidebarFlowCollector(viewModel))

        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
            AnalyticsTracker.getInstance().recordException(t)
            this.viewModel.loginRequiredLiveData.value = BooleanProvider(true)
        } finally {
            // Runs after success or failure, so a selection already held in contentLiveData is
            // reapplied even when loading failed.
            selectPreSelected()
        }
    }


    private fun selectPreSelected() {
        this.viewModel.contentLiveData.value?.selectedItem?.let {
            this.viewModel.selectItem(
                it
            )
        }
    }
}
