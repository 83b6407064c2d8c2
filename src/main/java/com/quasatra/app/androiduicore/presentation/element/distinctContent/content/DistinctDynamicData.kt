/*
 * Renders a dynamic element whose children depend on bound data. It can subscribe to a data store,
 * map the latest string result through the element's data mapping in the surrounding list context,
 * and resolve UI info from the element reference and style. When slot content is present, its
 * lambdas are passed on as children. Otherwise renderDistinctContent wraps each child id from
 * contents in a list context derived from the mapped result. The resulting children go to the
 * renderer taken from LocalElementUIContent.
 */
package com.quasatra.app.androiduicore.presentation.element.distinctContent.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.androiduicore.presentation.context.DynamicListContent
import com.quasatra.app.androiduicore.presentation.context.DynamicListContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.context.LocalSlotContent
import com.quasatra.app.androiduicore.presentation.context.SlotContentProvider
import com.quasatra.app.androiduicore.presentation.context.defaultSlotContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.SetupDataStoreListener
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Composable
fun DistinctDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
    contents: List<String>,
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DistinctDynamicData elementId = $elementId" }

    // Starts empty and is saved per elementId; each listener callback replaces it, which
    // recomposes and reruns the mapping below.
    val (subscribeResult, setSubscribeResult) = rememberSaveable(elementId) { mutableStateOf("") }

    val componentUIState = LocalComponentUIState.current
    val appGlobal = LocalAppGlobal.current

    // A null source counts as empty, so no listener is set up and subscribeResult stays an empty
    // string.
    val elementDataSource: String = elementConfig.elementDataSource ?: ""
    if (elementDataSource.isNotEmpty()) {
        SetupDataStoreListener(
            componentUIState,
            elementId,
            elementDataSource,
            appGlobal,
        ) { setSubscribeResult(it) }
    }

    // Comes from an enclosing DynamicListContextProvider, such as one installed by
    // renderDistinctContent, so nested elements map against their parent's list and index.
    val dynamicListContent = LocalDynamicListContent.current
    val list = dynamicListContent.list
    val elementIndex: Int? = dynamicListContent.elementIndex

    val mappedRuleResult = subscribeResult.getDynamicMappedResult(
        elementId,
        appGlobal.mapper,
        elementConfig.elementDataMapping,
        elementIndex,
        list,
    )

    val styleId = elementConfig.styleId
    // Cached per styleId, so the lookup repeats only when the id changes.
    val style: Style? = remember(styleId) {
        componentUIState.style[elementConfig.styleId]
    }

    val elementRef: String? = elementConfig.elementRef
    val info = getElementUIInfo(elementRef, componentUIState, elementId, style, mappedRuleResult)
    // Without UI info nothing is emitted for this element or any of its children.
    if (info == null) {
        DCLogger.log(LogLevel.Warn) { "[UICORE] DCContent DistinctDynamicData info is null, elementId = $elementId, elementRef = $elementRef" }
        return
    } else {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] DCContent DistinctDynamicData elementRef = $elementRef" }
    }


    val localSlotItemsContext = LocalSlotContent.current
    // Slot content takes precedence: if the enclosing slot supplies any lambdas, the ids in
    // contents are ignored.
    val slotDynamicEnabled = !localSlotItemsContext.content.isNullOrEmpty()

    if (slotDynamicEnabled) {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] Dyna localSlotItemsContext.isNullOrEmpty() = $elementRef & localSlotItemsContext = $localSlotItemsContext" }
        // Each slot lambda runs under defaultSlotContent instead of the enclosing slot context; a
        // null entry renders nothing.
        val lambdas = localSlotItemsContext.content?.map {
            @Composable {
                SlotContentProvider(slotItemsMeta = defaultSlotContent) {
                    it?.invoke()
                }
            }
        } ?: emptyList()
        LocalElementUIContent.current.element(info = info, contents = lambdas)
    } else {
        // The value starts as null, so the element first receives no children. A change to
        // contents, the mapped result or the index cancels the running producer and rebuilds the
        // list on Dispatchers.Default.
        val contentList by produceState<List<@Composable () -> Unit>?>(
            null,
            contents,
            mappedRuleResult,
            elementIndex,
        ) {
            // Each child gets its position in the contents list as its element index.
            value = withContext(Dispatchers.Default) {
                contents.mapIndexed { index: Int, targetChild: String ->
                    renderDistinctContent(mappedRuleResult, targetChild, index)
                }
            }
        }

        LocalElementUIContent.current.element(info = info, contents = contentList)
    }
}

/**
 * Only builds the child lambda and never composes it, which is why it can be called off the main
 * thread.
 */
private fun renderDistinctContent(
    mappedRuleResult: JsonElement,
    targetChild: String,
    elementIndex: Int?
): @Composable () -> Unit {
    // A primitive result, including JsonNull, produces a child that renders nothing.
    when (mappedRuleResult) {
        is JsonArray -> return {
                // The whole array becomes the child's list, paired with the child's position.
                DynamicListContextProvider(value = DynamicListContent(list = mappedRuleResult, elementIndex = elementIndex)) {
                    DCContent(elementId = targetChild)
                }
            }

        is JsonObject -> {
            // Only the $list entry is used. If it is absent, the list is null; an array is used as
            // is; any other value, JSON null included, becomes an empty array. For example,
            // {"$list": 5} yields [].
            val list = (if (mappedRuleResult["\$list"] == null) null else mappedRuleResult["\$list"] as? JsonArray ?: JsonArray(
                emptyList(),
            ));
            return {
                DynamicListContextProvider(
                    value = DynamicListContent(list = list, elementIndex = elementIndex),
                ) {
                    DCContent(targetChild)
                }
            }
        }

        else -> return { }
    }
}
