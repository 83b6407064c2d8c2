/*
 * Builds what an element needs to draw. isDynamicContent decides whether an element reads data at
 * all. SetupDataStoreListener streams the data store value at a path as JSON text.
 * getDynamicMappedResult turns that text into a JSON input and runs the element's mapping rules on
 * it. getElementUIInfo merges the component's configured model, its named properties template and
 * the mapped result into the UI info for the element's type. The listener gives an empty string
 * when there is no value, and getDynamicMappedResult reads an empty string as no data, so the two
 * fit together.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import com.quasatra.app.androiduicore.misc.merge
import com.quasatra.app.androiduicore.misc.mergeMappedRuleResult
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.ui.element.DCButtonInfo
import com.quasatra.app.androiduicore.ui.element.DCContainerInfo
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.DCHeadingInfo
import com.quasatra.app.androiduicore.ui.element.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.DCLinkInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.FlexElementModel
import com.quasatra.app.morpheus.model.valueobject.GroupElementModel
import com.quasatra.app.morpheus.model.valueobject.HeadingElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** An element is dynamic when its data comes from the data store or is mapped from data. */
fun isDynamicContent(elementConfig: ElementConfig): Boolean =
    !elementConfig.elementDataSource.isNullOrEmpty() ||
        !elementConfig.elementDataMapping.isNullOrEmpty() ||
        elementConfig.isDynamicDataSourceRoot

/**
 * Maps an element's data with its rules: the input is the data store value (JSON text, or
 * nothing) with the enclosing list as "$list", the item's index as "$index" and the item as
 * "$item". Without rules the input itself is the result.
 */
fun getDynamicMappedResult(
    value: String?,
    elementId: String,
    mapper: JsonPathMapper,
    dataMapping: List<String>?,
    elementIndex: Int?,
    dynamicList: JsonArray?,
): JsonElement {
    // Null or empty text becomes JsonNull, and text that fails to parse as JSON is kept as a
    // string primitive rather than failing.
    val data = value?.takeIf { it.isNotEmpty() }?.let {
        try {
            json.parseToJsonElement(it)
        } catch (e: Exception) {
            JsonPrimitive(it)
        }
    } ?: JsonNull
    // An object's keys become the input's top level; anything else is nested, so "[1,2]" gives
    // {"$value":[1,2]}. The copy is mutable so the list keys can be added, and they replace any
    // same-named keys from the data.
    val input = (data as? JsonObject ?: JsonObject(mapOf("\$value" to data))).toMutableMap()
    dynamicList?.let { list ->
        input["\$list"] = list
        // $index is set only when a list is given. Past the list's end, $item is left out: a
        // 2-item list with index 5 gives $index 5 and no $item.
        elementIndex?.let { index ->
            input["\$index"] = JsonPrimitive(index)
            list.getOrNull(index)?.let { input["\$item"] = it }
        }
    }
    val rules = dataMapping.orEmpty()
    // With no rules the wrapped input object itself is returned, so even a plain value comes back
    // as {"$value": ...}.
    if (rules.isEmpty()) return JsonObject(input)
    DCLogger.log(LogLevel.Verbose) { "[UICORE] map $elementId with $rules" }
    return mapper.queriesToJsonElement(JsonObject(input), rules)
}

/**
 * The UI info of an element by its type: its model (the component's data, completed by the
 * properties entry it names, then by the mapped data) and its style. Null for a type not drawn.
 */
fun getElementUIInfo(
    elementRef: String?,
    componentUIState: ComponentState,
    elementId: String,
    style: Style?,
    data: JsonElement? = null,
): DCElementUIInfo? {
    // The configured model is looked up by element id; its properties field names an entry in the
    // component's properties, which serves as the template.
    val configured = componentUIState.data[elementId]
    val template = configured?.properties?.let { componentUIState.properties?.get(it) }
    // Only an object can overlay a model; arrays, primitives and JsonNull are dropped here.
    val mapped = data?.takeIf { it is JsonObject }
    return when (elementRef) {
        "Row" -> DCRowInfo(model<FlexElementModel>(configured, template, mapped), style)
        "Box", "Column", "Grid" -> DCContainerInfo(elementRef, model<FlexElementModel>(configured, template, mapped), style)
        "Group", "Form" -> DCContainerInfo(elementRef, model<GroupElementModel>(configured, template, mapped), style)
        "Heading" -> DCHeadingInfo(model<HeadingElementModel>(configured, template, mapped), style)
        "Image" -> DCImageInfo(model<ImageElementModel>(configured, template, mapped), style)
        "Button" -> DCButtonInfo(model<ButtonElementModel>(configured, template, mapped), style)
        "Link" -> DCLinkInfo(model<LinkElementModel>(configured, template, mapped), style)
        else -> {
            // A null elementRef also lands here, so the caller gets null and draws nothing for it.
            DCLogger.log(LogLevel.Warn) { "[UICORE] element $elementId of type $elementRef is not drawn here" }
            null
        }
    }
}

/** The configured model completed by its properties template, then overlaid by the mapped data. */
private inline fun <reified T : ElementModel> model(configured: ElementModel?, template: ElementModel?, mapped: JsonElement?): T? {
    // When the template is of type T it is merged with the configured model; otherwise the
    // configured model is used alone. With neither of type T the result is null, and the info is
    // built with a null model.
    val base = (template as? T)?.merge(configured as? T) ?: configured as? T ?: return null
    return base.mergeMappedRuleResult(mapped)
}

/** Gives [onResult] the data store's value at [dataSource] (as JSON text) now and at each change. */
@Composable
fun SetupDataStoreListener(
    state: ComponentState,
    elementId: String,
    dataSource: String,
    appGlobal: AppGlobal,
    onResult: (String) -> Unit,
) {
    // The running effect calls the latest onResult through this state, so a new callback does not
    // restart collection.
    val listener = rememberUpdatedState(onResult)
    // Collection restarts only when the component, element or path changes.
    LaunchedEffect(state.id, elementId, dataSource) {
        // A path that throws is treated as no value. distinctUntilChanged skips repeated equal
        // values, and JsonNull is delivered as "" so getDynamicMappedResult reads it as no data.
        appGlobal.dataStore.flow
            .map { data ->
                try {
                    // A JSON null stored at the path is indistinguishable from a missing path once
                    // it reaches onResult.
                    ObjectPath.get(data, dataSource)
                } catch (e: Exception) {
                    JsonNull
                }
            }
            .distinctUntilChanged()
            .collect { listener.value(if (it == JsonNull) "" else json.encodeToString(JsonElement.serializer(), it)) }
    }
}
