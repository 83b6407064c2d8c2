/*
 * Renders one dynamically duplicated element: it looks up the element's style in the current
 * component UI state, resolves its UI info, and passes that info with the built content items to
 * the element renderer taken from the composition.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun DuplicateDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
    content: String
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateDynamicData elementId = $elementId" }

    val style = LocalComponentUIState.current
    val styleId = elementConfig.styleId

    // The style lookup is remembered with styleId as its key, so across recompositions it reruns
    // only when styleId changes.
    val currentStyle = remember(styleId) {
        val s = style.style
        s[styleId]
    }

    val elementRef = elementConfig.elementRef
    val elementUIInfo = getElementUIInfo(
        elementRef,
        style,
        elementId,
        currentStyle
    )
    // Without UI info, the function logs a warning and emits nothing for this element.
    if (elementUIInfo == null) {
        DCLogger.log(LogLevel.Warn) { "[UICORE] DCContent DuplicateDynamicData elementUIInfo is null" }
        return
    }
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCContent DuplicateDynamicData elementRef = $elementRef" }

    val elementContext = LocalElementUIContent.current
    // A missing data source becomes an empty string and a missing mapping an empty list before the
    // items are built.
    elementContext.element(
        elementUIInfo,
        DuplicateDynamicContentItems(
            elementId,
            elementConfig.elementDataSource ?: "",
            elementConfig.elementDataMapping ?: emptyList(),
            content
        )
    )
}
