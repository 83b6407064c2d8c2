/*
 * Wraps an element's content in a clickable Box only when a click has something to do. The locals
 * are read during composition, so the click uses the app global, component and navigation handler
 * in effect where the element is drawn. Events are published asynchronously on a remembered scope,
 * while navigation runs at once inside the click.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.presentation.navigation.LocalNavigationHandler
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.launch

/**
 * Makes an element clickable when it has click events or a link: a click publishes each event on
 * the component's channel with the element's action payload, then follows the link.
 */
@Composable
fun ElementWrapper(context: ElementWrapperContext, content: @Composable () -> Unit) {
    // A missing event holder gives an empty list.
    val events = context.event?.clickEvents.orEmpty()
    // An empty link counts as no link.
    val href = context.hrefValue?.takeIf { it.isNotEmpty() }
    // Without events or a link, the content is drawn bare, with no click handling.
    if (events.isEmpty() && href == null) {
        content()
        return
    }
    val appGlobal = LocalAppGlobal.current
    val component = LocalComponentUIState.current
    val navigationHandler = LocalNavigationHandler.current
    // Tied to this element's place in the composition, so publishes still running when the element
    // leaves are cancelled.
    val scope = rememberCoroutineScope()
    Box(
        Modifier.clickable {
            // Read at click time; a missing payload becomes empty.
            val payload = context.event?.actionPayload.orEmpty()
            // Each event is launched separately with the same payload. The channel is the
            // component's channel name, or its id when it has none. Navigation below can start
            // before these publishes finish.
            events.forEach { event ->
                scope.launch { appGlobal.eventEmitter.publish(component.channelName ?: component.componentId, EventPayload(event, payload)) }
            }
            // Runs after the launches within the same click.
            href?.let { navigationHandler(NavigationInfo(it)) }
        },
    ) { content() }
}
