/*
 * ElementModel fixes the fields every element shares, and the leaf element models implement it
 * with kotlinx.serialization. HrefModel adds a link for elements that can be clicked, and the
 * small types here are their nested values.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * An element of a component as the config describes it: its type, where its data comes from and
 * how it is mapped, whether it shows, and the events a click publishes with their payload.
 */
abstract class ElementModel {
    /**
     * A string rather than ElementType; each implementing model supplies its own default, such as
     * "Heading" or "Box".
     */
    abstract val elementType: String
    abstract val properties: String?
    abstract val dataSource: String?
    abstract val dataMapping: List<String>?
    abstract val visible: Boolean
    /**
     * Null when the element publishes nothing on appearing.
     */
    abstract val onAppear: OnAppear?
    abstract val clickEvents: List<String>?
    abstract val actionPayload: JsonObject?
}

/** An element that links somewhere when clicked. */
interface HrefModel {
    val hrefValue: String?
    val hrefTarget: HRefTarget?
}

/** Events published once the element has appeared. */
@Serializable
data class OnAppear(
    val events: List<String> = emptyList(),
)

/** Whether an element is enabled or selected. */
@Serializable
data class ElementModelState(
    val disabled: Boolean? = null,
    val selected: Boolean? = null,
)

/** How a video is shown. */
@Serializable
enum class DisplayType { inline, fullscreen }

/** A size given either in pixels or as a share of the screen ("50%"). */
data class DisplayProp(
    val value: Double,
    val isPercent: Boolean,
)
