/*
 * Chooses how a duplicate-content element renders: when isDynamicContent reports the config as
 * dynamic, it logs the config at debug level and hands off to DuplicateDynamicData, and otherwise
 * to DuplicateStaticData, passing the same three arguments either way.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.DuplicateDynamicData
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.static.DuplicateStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun DuplicateContentElement(elementConfig: ElementConfig, elementId: String, content: String) {
    when {
        isDynamicContent(elementConfig) -> {
            DCLogger.log(LogLevel.Debug) { "[UICORE] DCContent Duplicate Dynamic Content $elementConfig" }
            // Only the dynamic branch writes a debug entry; the static path renders without
            // logging.
            DuplicateDynamicData(elementConfig, elementId, content)
        }

        else -> DuplicateStaticData(elementConfig, elementId, content)
    }
}
