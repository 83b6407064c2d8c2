/*
 * Renders a static element. It reads the component UI state, looks up the element's style and
 * resolves elementRef into UI info. If resolution gives null, only a log line results. Otherwise
 * the element is drawn with children from the current slot content when it has items, or else from
 * the content ids rendered through DCContent.
 */
package com.quasatra.app.androiduicore.presentation.element.distinctContent.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.SlotContentProvider
import com.quasatra.app.androiduicore.presentation.context.defaultSlotContent
import com.quasatra.app.androiduicore.presentation.context.localElementUIContent
import com.quasatra.app.androiduicore.presentation.context.localSlotContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.localComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Suppress("CyclomaticComplexMethod")
@Composable
fun DistinctStaticData(
    styleId: String?,
    elementRef: String,
    content: List<String>,
    elementId: String,
) {

    DCLogger.log(LogLevel.Info) {
        "[UICORE] DCContent DistinctStaticData elementId = $elementId and elementRef = $elementRef"
    }

    val componentUIState = localComponentUIState.current

    // The lookup is cached per styleId, so a later change to componentUIState.style alone does not
    // refresh it.
    val elementStyle = remember(styleId) {
        componentUIState.style[styleId]
    }

    val elementUIInfo =
        elementRef.getElementUIInfo(
            componentUIState,
            elementId,
            elementStyle
        )

    if (elementUIInfo == null) {
        DCLogger.log(LogLevel.Info) { runtimeElementErrorMessage }
        return
    } else {
        DCLogger.log(LogLevel.Info) {
            "[UICORE] DCContent DistinctStaticData elementRef = $elementRef & content = $content"
        }

        val slotContent = localSlotContent.current
        val slotItemsList = slotContent.content

        // Slot items take precedence, so content is ignored whenever the slot list has at least
        // one entry, even a null one.
        if (!slotItemsList.isNullOrEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "[UICORE] localSlotItemsContext.isNullOrEmpty() = $elementRef " +
                        "& localSlotItemsContext = $slotContent"
            }
            val slotList = slotItemsList.map { slotItem ->
                @Composable {
                    // Each slot item runs under defaultSlotContent, which replaces the slot
                    // content for its own subtree; a null item renders nothing.
                    SlotContentProvider(defaultSlotContent) {
                        slotItem?.invoke()
                    }
                }
            }
            localElementUIContent.current.element(elementUIInfo, slotList)
        } else {
            // Each content string becomes one child that renders DCContent for it, so an empty
            // list yields an element with no children.
            localElementUIContent.current.element(elementUIInfo, content.map { kid ->
                @Composable {
                    DCContent(kid)
                }
            })
        }
    }
}
