/*
 * Sealed set of what an element node can hold, so a `when` over it must handle every case. The
 * plain cases carry a component reference, a single string or a list of strings. Slot groups the
 * four container kinds that each wrap their own content value.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.morpheus.model.valueobject.AccordionContent
import com.quasatra.app.morpheus.model.valueobject.CarouselContent
import com.quasatra.app.morpheus.model.valueobject.DropDownContent
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxContent

/** What an element holds, from its node: a component, nothing (a leaf), one child, children, or a slot. */
sealed class ChildElementContent {
    /**
     * The component is referenced by id, and the visible flag travels with it.
     */
    data class ComponentContent(val componentId: String, val visible: Boolean) : ChildElementContent()
    data object LeafContent : ChildElementContent()
    data class StringContent(val value: String) : ChildElementContent()
    /**
     * Holds several string values where StringContent holds only one.
     */
    data class DistinctContent(val value: List<String>) : ChildElementContent()
    data object NoContent : ChildElementContent()

    /**
     * Slot kinds share this parent, so code can match all four at once before telling them apart.
     */
    sealed class Slot : ChildElementContent() {
        data class CarouselSlotContent(val value: CarouselContent) : Slot()
        data class DropdownSlotContent(val value: DropDownContent) : Slot()
        data class ScrollBoxSlotContent(val value: ScrollBoxContent) : Slot()
        data class AccordionSlotContent(val value: AccordionContent) : Slot()
    }
}
