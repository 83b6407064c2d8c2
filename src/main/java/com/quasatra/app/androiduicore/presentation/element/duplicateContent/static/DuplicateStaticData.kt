/*
 * Renders an element whose children are repeated DCContent entries, one per static child item,
 * each given an id built from the content string and that item. Style is looked up from the
 * component UI state, and the child composables are built on a background dispatcher inside
 * produceState. The element's UI info is then resolved from its elementRef. When no info is found
 * nothing is drawn; otherwise the element renderer from LocalElementUIContent receives the info
 * and the current child list.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent.static

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember

import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Items

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun DuplicateStaticData(
    elementConfig: ElementConfig,
    elementId: String,
    content: String,
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData elementId = $elementId" }
    val componentUIState = LocalComponentUIState.current
    // Keyed only on styleId, so a change to the style map under the same id is not picked up.
    val style = remember(elementConfig.styleId) {
        componentUIState.style[elementConfig.styleId]
    }

    // Builds one DCContent per static child item, keyed as "<content>:<item>"
    val state by produceState(
        initialValue = emptyList<@Composable () -> Unit>(),
        elementConfig,
        content
    ) {
        // The child list is rebuilt whenever elementConfig or content changes; until then the element renders
        // with no children.
        withContext(Dispatchers.Default) {
            val childElementItems = elementConfig.childElementItems
            // For example, content "row" with static items ["a", "b"] gives ids "row:a" and
            // "row:b"; non-static items give no children and a warning.
            val columns: List<String> = if (childElementItems is Items.Static) {
                childElementItems.value.map { "$content:$it" }
            } else {
                DCLogger.log(LogLevel.Warn) { "[UICORE] DCContent DuplicateStaticData content has problem = $elementId" }
                listOf()
            }
            val contents = columns.map {
                @Composable {
                    DCContent(it)
                }
            }
            // Setting value publishes the list to state, which triggers recomposition with the new
            // children.
            value = contents
        }
    }

    val elementRef = elementConfig.elementRef
    val elementUIInfo = getElementUIInfo(
        elementRef = elementRef,
        componentUIState = componentUIState,
        elementId = elementId,
        style = style,
    )
    // A null result draws nothing, even after the children have been produced.
    if (elementUIInfo == null) {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData elementUIInfo is null" }
        return
    } else {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData elementRef = $elementRef" }
    }

    // On first composition state may still be the empty initial list.
    LocalElementUIContent.current.element(
        elementUIInfo,
        state,
    )
}
