/*
 * Picks the rendering path for a leaf element: if isDynamicContent reports the config as dynamic,
 * it logs a debug line and delegates to LeafDynamicData, otherwise to LeafStaticData, passing both
 * the same config and id unchanged.
 */
package com.quasatra.app.androiduicore.presentation.element.leaf

import androidx.compose.runtime.Composable

import com.quasatra.app.androiduicore.presentation.element.leaf.content.LeafDynamicData
import com.quasatra.app.androiduicore.presentation.element.leaf.content.LeafStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
internal fun LeafElement(
    elementConfig: ElementConfig,
    elementId: String,
) {
    // The check runs on each composition, so if the config's dynamic status changes, the other
    // branch is composed instead.
    if (isDynamicContent(elementConfig)) {
        DCLogger.log(logLevel = LogLevel.Debug) {
            "[UICORE] DCContent LeafDynamicData"
        }

        LeafDynamicData(
            elementConfig = elementConfig,
            elementId = elementId,
        )
    } else {
        LeafStaticData(
            elementConfig = elementConfig,
            elementId = elementId
        )
    }
}
