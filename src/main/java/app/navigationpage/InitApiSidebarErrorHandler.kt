/*
 * Turns a failure in the sidebar flow into a log entry, a recorded exception and a login-required
 * event.
 */
package app.navigationpage

import analytics.AnalyticsTracker
import android.util.Log
import event.BooleanProvider
import kotlinx.coroutines.flow.FlowCollector
import sidebar.SidebarItem

internal class InitApiSidebarErrorHandler(private val viewModel: MultiLayerNavigationViewModel) {

    suspend fun handle(collector: FlowCollector<List<SidebarItem>>, throwable: Throwable) {
        Log.e("bff/loadSidebar", "getSidebarData error:  ${throwable.message}", throwable)
        AnalyticsTracker.getInstance().recordException(throwable)
        this.viewModel.loginRequiredLiveData.value = BooleanProvider(true)
        // SidebarFlowCollector ignores empty lists, so the shown sidebar stays unchanged.
        collector.emit(emptyList())
    }

}
