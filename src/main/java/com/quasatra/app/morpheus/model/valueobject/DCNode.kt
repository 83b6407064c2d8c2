/*
 * Template nodes form a sealed, polymorphic kotlinx.serialization hierarchy, and each subclass is
 * chosen by the class discriminator through its SerialName. Content values are element ids of
 * other nodes in the same template map, so code walks a tree by looking ids up rather than by
 * nesting. Parental lets code read the content of any node that has one, whatever its type.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One node of a component's template, by element id: a child component, a leaf, an element with
 * one content (single), with repeated content (duplicate: static items or items from data), with
 * a list of distinct children, or a slot (carousel, dropdown, scroll box, accordion).
 */
@Serializable
sealed class DCNode {
    /**
     * Key into the template's style map, or null for no style.
     */
    abstract val style: String?
    abstract val name: String?
}

/** A node whose content is of type T. */
interface Parental<T> {
    /**
     * One element id for single and duplicate nodes, a list of ids for distinct nodes, and a
     * content object for slots.
     */
    val content: T
}

@Serializable
data class DCNodeState(
    val visible: Boolean = true,
)

/** The element types nodes draw; leaves and containers alike. */
@Serializable
enum class ElementType { Box, Row, Column, Grid, Button, Link, Heading, Image, Video, WebView, QRCode, Form, Group }

@Serializable
enum class SlotElementType { Carousel, Dropdown, ScrollBox, Accordion }

/** A duplicate node's items: fixed names, or as many as its data holds. */
@Serializable
sealed class Items {
    /**
     * Each string names one item of the duplicate node.
     */
    @Serializable
    @SerialName("static")
    data class Static(val value: List<String>) : Items()

    /**
     * A data object, so every dynamic Items is the same instance; the number of items comes from
     * the data.
     */
    @Serializable
    @SerialName("dynamic")
    data object Dynamic : Items()
}

@Serializable
@SerialName("component")
data class ComponentNode(
    val componentId: String,
    val visible: Boolean = true,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode()

@Serializable
@SerialName("leaf")
data class DCLeafNode(
    val elementType: ElementType,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode()

@Serializable
@SerialName("single")
data class SingleNode(
    val elementType: ElementType,
    override val content: String,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode(), Parental<String>

@Serializable
@SerialName("duplicate")
data class DuplicateNode(
    val elementType: ElementType,
    override val content: String,
    val items: Items? = null,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode(), Parental<String>

@Serializable
@SerialName("distinct")
data class DistinctNode(
    val elementType: ElementType,
    override val content: List<String>,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode(), Parental<List<String>>

/**
 * Element ids for the carousel's items and for its optional previous and next controls.
 */
@Serializable
data class CarouselContent(val items: String, val prevItems: String?, val nextItems: String?)

@Serializable
data class DropDownContent(val title: String, val options: String)

@Serializable
data class AccordionContent(val title: String, val panel: String)

@Serializable
@SerialName("carousel")
data class CarouselSlotNode(
    override val content: CarouselContent,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode(), Parental<CarouselContent> {
    // Defaults to Carousel; declared in the body, not the constructor, so data-class equality,
    // copy and component functions leave it out.
    val elementType: SlotElementType = SlotElementType.Carousel
}

@Serializable
@SerialName("dropdown")
data class DropDownSlotNode(
    override val content: DropDownContent,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode(), Parental<DropDownContent> {
    /**
     * Declared like the carousel's, with Dropdown.
     */
    val elementType: SlotElementType = SlotElementType.Dropdown
}

@Serializable
@SerialName("accordion")
data class AccordionSlotNode(
    override val content: AccordionContent,
    override val style: String? = null,
    override val name: String? = null,
) : DCNode(), Parental<AccordionContent> {
    /**
     * Declared like the carousel's, with Accordion.
     */
    val elementType: SlotElementType = SlotElementType.Accordion
}
