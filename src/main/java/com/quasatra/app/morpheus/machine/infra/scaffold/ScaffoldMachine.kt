/*
 * Loads the config of one route for the page scaffold and exposes its progress as a state flow.
 * fetch serves a stored config at once. Otherwise it asks the infrastructure service, stores the
 * result by path, runs the after-fetch hooks and publishes Ready; any exception becomes Failure.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The page shown by the scaffold: being fetched, ready with its config, or failed. */
sealed class ScaffoldState {
    data object Fetching : ScaffoldState()
    data class Ready(val config: DCReadRouteRelatedTypeRaw) : ScaffoldState()
    data class Failure(val errorInfo: ErrorInfo) : ScaffoldState()
}

/**
 * Fetches the page of a route (its path, in the app's language) with what it depends on; a route
 * fetched before is shown from the config store at once.
 */
class ScaffoldMachine(private val appGlobal: AppGlobal, val path: String, private val lang: String?) {
    /**
     * Readers see Fetching until fetch sets a result.
     */
    private val mutableState = MutableStateFlow<ScaffoldState>(ScaffoldState.Fetching)
    val state: StateFlow<ScaffoldState> get() = mutableState

    suspend fun fetch() {
        // A stored route skips both the request and the after-fetch hooks.
        appGlobal.configStore.routes[path]?.let {
            mutableState.value = ScaffoldState.Ready(it)
            return
        }
        mutableState.value = try {
            val config = appGlobal.infraService.getRouteRelatedConfig(path, lang)
            // Stored before the hooks run, so a hook that throws still leaves the config in the
            // store while this fetch reports Failure.
            appGlobal.configStore.routes[path] = config
            appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(appGlobal, PageEvent.GetRouteRelatedConfigDone(config))
            ScaffoldState.Ready(config)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] page $path failed: $e" }
            ScaffoldState.Failure(ErrorInfo.fromDCApi(ErrorEndpointItem.RouteView, e))
        }
    }
}
