/*
 * Renders a data-bound leaf element. A data-store subscription writes its results into saveable
 * state, which triggers recomposition. The value is then mapped through getDynamicMappedResult,
 * using the surrounding dynamic list context when present. It is turned into UI info by
 * getElementUIInfo and drawn by the element renderer from LocalElementUIContent.
 */
package com.quasatra.app.androiduicore.presentation.element.leaf.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.SetupDataStoreListener
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun LeafDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
) {
    DCLogger.log(logLevel = LogLevel.Info) {
        "[UICORE] DCContent LeafDynamicData elementId = $elementId"
    }

    val componentUIState = LocalComponentUIState.current
    val appGlobal = LocalAppGlobal.current

    // Combines the component id and element id, so component "card" with element "title" gives
    // "card.title"; when it changes, the saved value below is reset to empty.
    val valueKey = "${componentUIState.id}.$elementId"

    // A missing data source becomes empty, which skips the subscription, so the value stays the
    // empty string.
    val dataSource = elementConfig.elementDataSource ?: ""
    val styleId = elementConfig.styleId

    // The style lookup is cached per styleId and is not redone if only the component's style map
    // changes.
    val style = remember(styleId) {
        componentUIState.style[styleId]
    }

    val elementRef = elementConfig.elementRef

    // Destructures the MutableState into the current value and its setter; the value survives
    // recreation through saved instance state.
    val (value, setSubscribeResult) = rememberSaveable(valueKey) {
        mutableStateOf(
            ""
        )
    }

    // The listener's callback stores each result, and that state write is what recomposes this
    // element with new data.
    if (dataSource.isNotEmpty())
        SetupDataStoreListener(
            state = componentUIState,
            elementId = elementId,
            dataSource = dataSource,
            appGlobal = appGlobal,
        ) {
            setSubscribeResult(it)
        }

    // Supplies the list and this element's index so the mapping can resolve data for the matching
    // list item.
    val dynamicListContext = LocalDynamicListContent.current
    val dynamicList = dynamicListContext.list
    val elementIndex = dynamicListContext.elementIndex

    val mappedResult = getDynamicMappedResult(
        value = value,
        elementId = elementId,
        mapper = appGlobal.mapper,
        dataMapping = elementConfig.elementDataMapping,
        elementIndex = elementIndex,
        dynamicList = dynamicList
    )

    val info = getElementUIInfo(
        elementRef = elementRef,
        componentUIState = componentUIState,
        elementId = elementId,
        style = style,
        data = mappedResult
    )

    // Without UI info, a warning is logged and nothing is composed for this element.
    if (info == null) {
        DCLogger.log(logLevel = LogLevel.Warn) {
            "[UICORE] DCContent LeafDynamicData info is null"
        }
        return
    }

    DCLogger.log(logLevel = LogLevel.Verbose) {
        "[UICORE] DCContent LeafDynamicData elementRef = $elementRef and info = $info "
    }

    val elementUIContent = LocalElementUIContent.current

    elementUIContent.element(info)
}
