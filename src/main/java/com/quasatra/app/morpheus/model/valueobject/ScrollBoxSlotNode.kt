package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A slot containing a Scroll Box of items.
 */
@Serializable
@SerialName("scrollBox")
data class ScrollBoxSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: ScrollBoxContent,

    val state: DCNodeState? = null,
) : DCNode(), Parental<ScrollBoxContent> {
    // Not part of the constructor, so it is left out of copy, equals, hashCode and toString.
    val elementType: SlotElementType = SlotElementType.ScrollBox
}
