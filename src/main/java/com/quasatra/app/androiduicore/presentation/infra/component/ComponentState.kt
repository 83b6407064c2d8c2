/*
 * Holds one component's settings as an immutable value: identifiers, click and action data,
 * visibility, template layout, style and content maps, and an optional context, each with a
 * default so a caller may pass any subset.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.aggregate.TemplateArea
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

import payload.ActionPayload

/**
 * As a data class, equality compares every field and copy() returns a changed state; properties
 * and visible may be null even though their defaults are non-null.
 */
data class ComponentState(
    val id: String = "",
    val name: String = "",
    val componentId: String = "",
    val componentNameSpace: String = "",
    val clickEvents: List<String>? = null,
    val actionPayload: ActionPayload? = null,
    val hrefValue: String? = null,
    val visible: Boolean? = true,
    val templateId: String = "",
    val data: Map<String, ElementModel> = mapOf(),
    val properties: Map<String, ElementModel>? = mapOf(),
    val areaTemplate: List<List<String>> = emptyList(),
    val area: Map<String, TemplateArea> = mapOf(),
    val style: Map<String, Style> = mapOf(),
    val content: Map<String, DCNode> = mapOf(),
    val channelName: String? = null,
    val actionMap: Map<String, DCActionRaw> = mapOf(),
    val context: ComponentContext? = null,
    val selfStyle: Style? = null
)
