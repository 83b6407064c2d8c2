/*
 * Routes a single-content element to one of two renderers: dynamic configurations go to
 * SingleDynamicData with the whole config, while any other goes to SingleStaticData with only the
 * style id, element reference, content and element id.
 */
package com.quasatra.app.androiduicore.presentation.element.singleContent

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.element.singleContent.content.SingleDynamicData
import com.quasatra.app.androiduicore.presentation.element.singleContent.content.SingleStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun SingleContentElement(
    elementConfig: ElementConfig,
    elementId: String,
    content: String
) {
    // The check runs on every composition, so if the flag flips, Compose swaps the emitted branch
    // and drops the other branch's remembered state.
    if (elementConfig.isDynamicContent()) {
        DCLogger.log(LogLevel.Debug) { "[UICORE] DCContent DynamicCreation is started. " }
        SingleDynamicData(
            elementConfig,
            elementId,
            content
        )
    } else {
        SingleStaticData(
            styleId = elementConfig.styleId,
            elementRef = elementConfig.elementRef,
            content = content,
            elementId
        )
    }
}
