/*
 * Renders a leaf element that has no bound data. It looks up the style, builds UI info with
 * getElementUIInfo and hands it to the element renderer from LocalElementUIContent. If no info
 * results, it logs at Info level and composes nothing.
 */
package com.quasatra.app.androiduicore.presentation.element.leaf.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun LeafStaticData(
    elementConfig: ElementConfig,
    elementId: String,
) {
    val componentUIState = LocalComponentUIState.current

    val styleId = elementConfig.styleId

    // The lookup is cached per styleId, so a changed style map with the same id keeps the old
    // value.
    val style = remember(styleId) {
        componentUIState.style[styleId]
    }

    // Passes null data because this path reads no data source, unlike the dynamic path, which
    // passes mapped results.
    val info = getElementUIInfo(
        elementRef = elementConfig.elementRef,
        componentUIState = componentUIState,
        elementId = elementId,
        style = style,
        data = null
    )

    if (info == null) {
        DCLogger.log(logLevel = LogLevel.Info) {
            "[UICORE] DCContent LeafStaticData info is null"
        }
        return
    }

    val elementUIContent = LocalElementUIContent.current

    elementUIContent.element(info)
}
