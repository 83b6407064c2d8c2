/*
 * Routes a slot child element to one of two renderers depending on whether its config reports
 * dynamic content. Both renderers receive the same config, element id and slot content.
 */
package com.quasatra.app.androiduicore.presentation.element.slot

import androidx.compose.runtime.Composable

import com.quasatra.app.androiduicore.presentation.element.slot.content.SlotDynamicData
import com.quasatra.app.androiduicore.presentation.element.slot.content.SlotStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent

@Composable
internal fun SlotContentElement(
    elementConfig: ElementConfig,
    elementId: String,
    content: ChildElementContent.Slot
) {
    // This check runs on each recomposition, so a changed config can switch between the two
    // renderers.
    if (elementConfig.isDynamicContent()) {
        SlotDynamicData(
            elementConfig = elementConfig,
            elementId = elementId,
            content = content
        )
    } else {
        SlotStaticData(
            elementConfig = elementConfig,
            elementId = elementId,
            content = content
        )
    }
}
