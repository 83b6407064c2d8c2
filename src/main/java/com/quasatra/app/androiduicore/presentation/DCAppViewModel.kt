/*
 * Holds one design-cloud page per path for an activity. The pre-init answer decides whether the
 * scaffold machine runs or a fixed failure is shown. dcViewModels first awaits app.preInit()
 * inside produceState, then fetches or creates the view model keyed by the path. Recompositions
 * and configuration changes therefore reuse the same view model. When the site is available, the
 * machine is registered on the app global and fetched in the view model's scope. Otherwise
 * scaffoldState serves a flow that only ever holds the failure.
 */
package com.quasatra.app.androiduicore.presentation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState
import com.quasatra.app.morpheus.core.exception.DCUnavailableException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A design-cloud page for the screen that shows it: the app it belongs to, its path, the design
 * cloud's answer for the site, and the page's state (fetching, ready or failed).
 */
class DCAppViewModel(val app: QuasaTraApp, val path: String, val initInfo: DCInitInfo) : ViewModel() {
    /**
     * Always built, even when the site is unavailable, but only registered and fetched when
     * isAvailable is true.
     */
    private val scaffoldMachine = ScaffoldMachine(app.appGlobal, path, null)
    /**
     * A getter, so the choice between flows is made on each read. An isAvailable of null counts as
     * unavailable.
     */
    val scaffoldState: StateFlow<ScaffoldState>
        get() = if (initInfo.isAvailable == true) scaffoldMachine.state else unavailable

    /**
     * Uses the pre-init's own error when there is one. The flow is never updated afterwards, so an
     * unavailable page stays failed for the view model's life.
     */
    private val unavailable = MutableStateFlow<ScaffoldState>(
        ScaffoldState.Failure(
            initInfo.errorInfo ?: ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, DCUnavailableException("design cloud is off for this site")),
        ),
    )

    init {
        if (initInfo.isAvailable == true) {
            // Set before the fetch starts. A later view model for another path overwrites it, so
            // the app global points at the most recently created page's machine.
            app.appGlobal.scaffoldMachine = scaffoldMachine
            // The fetch is cancelled along with viewModelScope when the view model is cleared.
            viewModelScope.launch { scaffoldMachine.fetch() }
        }
    }

    private class Factory(val app: QuasaTraApp, val path: String, val initInfo: DCInitInfo) : ViewModelProvider.Factory {
        /**
         * Always builds a DCAppViewModel, whatever class is asked for; the cast holds because of()
         * asks only for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DCAppViewModel(app, path, initInfo) as T
    }

    companion object {
        /**
         * Keyed "dc:" plus the path, so an activity gets one view model per path. A later call
         * with the same path returns the existing one and ignores the new initInfo.
         */
        internal fun of(activity: ComponentActivity, app: QuasaTraApp, path: String, initInfo: DCInitInfo): DCAppViewModel =
            ViewModelProvider(activity, Factory(app, path, initInfo))["dc:$path", DCAppViewModel::class.java]
    }
}

/**
 * The view model of the page at [path] for [activity], once the design cloud has answered for the
 * site; null until then.
 */
@Composable
fun dcViewModels(activity: ComponentActivity, app: QuasaTraApp, path: String): State<DCAppViewModel?> =
    produceState<DCAppViewModel?>(null, activity, app, path) {
        // Restarts only when the activity, app or path changes. The state stays null until preInit
        // returns.
        value = DCAppViewModel.of(activity, app, path, app.preInit())
    }
