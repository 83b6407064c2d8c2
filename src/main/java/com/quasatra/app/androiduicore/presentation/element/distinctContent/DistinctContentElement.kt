/*
 * Chooses how a distinct-content element is rendered. When the element config reports dynamic
 * content, it logs at debug level and passes the whole config to DistinctDynamicData. Otherwise it
 * passes only the style id and element reference to DistinctStaticData.
 */
package com.quasatra.app.androiduicore.presentation.element.distinctContent

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.element.distinctContent.content.DistinctDynamicData
import com.quasatra.app.androiduicore.presentation.element.distinctContent.content.DistinctStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun DistinctContentElement(
    elementConfig: ElementConfig,
    elementId: String,
    content: List<String>,
) {

    if (elementConfig.isDynamicContent()) {
        DCLogger.log(LogLevel.Debug) { distinctContentElementMessage }
        DistinctDynamicData(elementConfig, elementId, content)
    } else {
        // The static path takes content before elementId, which is the reverse of the dynamic
        // call's order.
        DistinctStaticData(elementConfig.styleId, elementConfig.elementRef, content, elementId)
    }

}
