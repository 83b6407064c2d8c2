/*
 * Adds receiver forms of the element helpers in ElementUtils.kt. Each forwards its receiver as the
 * first argument, without logic of its own.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

// The receiver forms of the element helpers, as some of the elements call them.

fun ElementConfig.isDynamicContent(): Boolean = isDynamicContent(this)

/**
 * The receiver is the data store value text; null and empty both mean no data.
 */
fun String?.getDynamicMappedResult(
    elementId: String,
    mapper: JsonPathMapper,
    dataMapping: List<String>?,
    elementIndex: Int?,
    dynamicList: JsonArray?,
): JsonElement = getDynamicMappedResult(this, elementId, mapper, dataMapping, elementIndex, dynamicList)

/**
 * The receiver is the element type. No mapped data is passed, so the model is the configured one
 * completed by its template, with no overlay.
 */
fun String?.getElementUIInfo(componentUIState: ComponentState, elementId: String, style: Style?): DCElementUIInfo? =
    getElementUIInfo(this, componentUIState, elementId, style)

/**
 * The receiver is the component whose data store listener is keyed by its id.
 */
@Composable
fun ComponentState.SetupDataStoreListener(
    elementId: String,
    dataSource: String,
    appGlobal: AppGlobal,
    onResult: (String) -> Unit,
) = SetupDataStoreListener(this, elementId, dataSource, appGlobal, onResult)
