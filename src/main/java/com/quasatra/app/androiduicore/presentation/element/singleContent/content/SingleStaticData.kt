/*
 * Renders one static content element by looking up styleId in the current component UI state,
 * building element UI info for elementRef and elementId with that style, and then placing a
 * DCContent inside the element wrapper from localElementUIContent. When no UI info results, it
 * logs and emits nothing.
 */
package com.quasatra.app.androiduicore.presentation.element.singleContent.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.quasatra.app.androiduicore.presentation.context.localElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.presentation.infra.component.localComponentUIState
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
fun SingleStaticData(
    styleId: String?, elementRef: String, content: String, elementId: String
) {
    DCLogger.log(LogLevel.Info) {
        "[UICORE] DCContent SingleStaticData elementId = $elementId"
    }
    // Style
    localComponentUIState.current.run {
        // Keyed on styleId, so the lookup reruns only when styleId changes.
        val style: Style? = remember(styleId) { style[styleId] }
        val elementUIInfo: DCElementUIInfo? = getElementUIInfo(
            elementRef, this, elementId, style
        )
        if (elementUIInfo == null) {
            DCLogger.log(LogLevel.Info) {
                "[UICORE] DCContent SingleStaticData elementUIInfo is null"
            }
            // Because run is inline, this returns from SingleStaticData itself, so nothing is
            // emitted.
            return
        }

        DCLogger.log(LogLevel.Info) {
            "[UICORE] DCContent SingleStaticData elementRef = $elementRef"
        }

        localElementUIContent.current.element(elementUIInfo) {
            // The nested content is identified by the content string, not by this element's
            // elementId.
            DCContent(
                elementId = content
            )
        }
    }
}
