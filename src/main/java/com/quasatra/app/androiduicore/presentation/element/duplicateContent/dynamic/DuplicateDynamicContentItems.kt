/*
 * Builds the list of composables that a dynamic duplicate element renders, one for each entry of
 * its mapped data. DuplicateDynamicContentItems keeps the latest data-store result in saved state
 * keyed by elementId, combines it with the enclosing dynamic list context through
 * getDynamicMappedResult, and passes the outcome to renderDuplicateContentItems. That helper wraps
 * each returned lambda in a DynamicListContextProvider, so the nested DCContent sees its own list
 * and index.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.androiduicore.presentation.context.DynamicListContent
import com.quasatra.app.androiduicore.presentation.context.DynamicListContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDynamicListContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.SetupDataStoreListener
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Composable
fun DuplicateDynamicContentItems(
    elementId: String,
    dataSource: String,
    dataMapping: List<String>,
    content: String
): List<@Composable () -> Unit> {
    val componentState = LocalComponentUIState.current
    val componentId = componentState.id
    // Starts as an empty string and is recreated when elementId changes; rememberSaveable keeps
    // the last result across configuration changes, and only the listener below replaces it.
    val (subscribeResult, setSubscribeResult) = rememberSaveable(elementId) { mutableStateOf("") }
    val appGlobal = LocalAppGlobal.current

    /**
     * As this function will be called for each duplicate element.
     * separate data source should be configured for each
     */
    if (dataSource.isNotEmpty()) {
        // With an empty dataSource no listener is set up, so the empty initial string is what
        // reaches getDynamicMappedResult.
        SetupDataStoreListener(componentState, elementId, dataSource, appGlobal) {
            setSubscribeResult(it)
        }
    }
    val dynamicListContent = LocalDynamicListContent.current
    val dynamicList = dynamicListContent.list
    // May be null when the surrounding list context has no index; it is passed on unchanged.
    val elementIndex = dynamicListContent.elementIndex
    return renderDuplicateContentItems(
        getDynamicMappedResult(
            subscribeResult,
            elementId,
            appGlobal.mapper,
            dataMapping,
            elementIndex,
            dynamicList
        ), content, elementIndex
    )
}


private fun renderDuplicateContentItems(
    mappedRuleResult: JsonElement?,
    targetChild: String,
    elementIndex: Int?
): List<@Composable () -> Unit> {
    // Anything other than an array or an object, null included, yields an empty list, so nothing
    // is rendered.
    return when (mappedRuleResult) {
        is JsonArray -> {
            // Each array entry yields one lambda whose context holds the whole array plus that
            // entry's index; for example, a three-item array gives three children with indices 0,
            // 1 and 2.
            mappedRuleResult.mapIndexed { index, _ ->
                @Composable {
                    DynamicListContextProvider(
                        DynamicListContent(
                            mappedRuleResult,
                            index
                        )
                    ) {
                        DCContent(targetChild)
                    }
                }
            }
        }

        is JsonObject -> {
            // a "$list" entry that is not an array is treated as an empty list
            val childList = mappedRuleResult["\$list"]?.let { it as? JsonArray ?: JsonArray(emptyList()) }
            // An object always yields exactly one child at index 0, whose list is the "$list"
            // array, or null when that key is absent.
            listOf(
                @Composable {
                    DynamicListContextProvider(
                        DynamicListContent(
                            childList,
                            0
                        )
                    ) {
                        DCContent(targetChild)
                    }
                })
        }
        else -> listOf()
    }
}
