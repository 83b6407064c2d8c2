/*
 * Renders one data-bound element: a saveable string keeps the latest result from a data-store
 * subscription, which is mapped together with the current dynamic-list items and index into
 * display data. That data, the cached style and the element reference become UI info that the
 * composition-local renderer draws around the raw content.
 */
package com.quasatra.app.androiduicore.presentation.element.singleContent.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.androiduicore.presentation.context.localAppGlobal
import com.quasatra.app.androiduicore.presentation.context.localDynamicListContent
import com.quasatra.app.androiduicore.presentation.context.localElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.element.utils.SetupDataStoreListener
import com.quasatra.app.androiduicore.presentation.infra.component.localComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun SingleDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
    content: String
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SingleDynamicData elementId = $elementId" }
    val componentUIState = localComponentUIState.current
    val elementRef = elementConfig.elementRef
    val deluxe = localAppGlobal.current

    // Set up saveable state
    val (subscribeResult, setSubscribeResult) = rememberSaveable(elementId) { mutableStateOf<String?>(null) }

    // Setup subscription
    val dataSourceId = elementConfig.elementDataSource ?: ""
    // A null data source becomes an empty id, which skips the listener, so subscribeResult stays
    // null (or its restored saved value) and mapping runs without pushed data.
    if (dataSourceId.isNotEmpty()) {
        // Each result given to the callback overwrites the saved string and triggers
        // recomposition; the state is keyed on elementId, so a different id starts again from
        // null.
        componentUIState.SetupDataStoreListener(
            elementId,
            dataSourceId,
            deluxe
        ) { result: String ->
            setSubscribeResult(result)
        }
    }

    // Get style
    val style = remember(elementConfig.styleId) {
        // The lookup runs only when styleId changes, and later recompositions reuse the cached
        // entry.
        componentUIState.style[elementConfig.styleId]
    }

    // Get dynamic list content
    val dynamicListContent = localDynamicListContent.current
    val items = dynamicListContent.list
    // The list and index are passed to the mapper alongside the subscribed value.
    val index = dynamicListContent.elementIndex

    // Get UI info
    val info = getElementUIInfo(
        elementRef = elementRef,
        componentUIState = componentUIState,
        elementId = elementId,
        style = style,
        data = getDynamicMappedResult(
            value = subscribeResult,
            elementId = elementId,
            mapper = deluxe.mapper,
            dataMapping = elementConfig.elementDataMapping,
            elementIndex = index,
            dynamicList = items
        )
    )

    // Without UI info nothing is emitted for this element in this composition.
    if (info == null) {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SingleDynamicData info null and elementRef = $elementRef" }
        return
    }

    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SingleDynamicData elementRef = $elementRef" }

    // Children go in as a list holding one composable that shows the content string as given.
    localElementUIContent.current.element(info, listOf {
        DCContent(content)
    })
}
