/*
 * Builds an ElementConfig for one element id from two lookups in the component state: the content
 * node for that id and the data entry for that id. The node's concrete subtype picks the element
 * type name, the child content variant and whether any duplicate items exist. The data entry
 * supplies the data source and the mapping. A null state or an unknown id gives an empty element
 * type, an empty data source, NoContent, and null items and style.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DCConfigUtils {
    /**
     * Suspends and runs on Dispatchers.Default, so it must be called from a coroutine. It reads
     * the content map four times for the same id, so every value in the result comes from the same
     * node.
     */
    suspend fun parseElementConfig(
        elementId: String,
        componentState: ComponentState?,
    ): ElementConfig =
        withContext(Dispatchers.Default) {
            // Component nodes carry no element type of their own
            val elementType =
                componentState?.content?.get(elementId)?.run {
                    // This when is an expression with no else branch, so it must cover every node
                    // subtype; the content mapping further down has to cover the same subtypes.
                    when (this) {
                        is ComponentNode -> {
                            DCLogger.log(LogLevel.Verbose) { "[UICORE] DCConfigUIParserUtils elementRef is ComponentNode = ${this.componentId}" }
                            // Returning null here ends in the elvis fallback, so a component node
                            // gets elementRef "", the same as a missing node.
                            null
                        }
                        is DCLeafNode -> this.elementType.name
                        is SingleNode -> this.elementType.name
                        is DuplicateNode -> this.elementType.name
                        is DistinctNode -> this.elementType.name
                        is CarouselSlotNode -> this.elementType.name
                        is DropDownSlotNode -> this.elementType.name
                        is ScrollBoxSlotNode -> this.elementType.name
                        is AccordionSlotNode -> this.elementType.name
                    }
                } ?: ""

            // A null state, a missing data entry or a null dataSource all end up as "".
            val elementDataSource = componentState?.data?.get(elementId)?.dataSource ?: ""

            // Unlike the data source, the mapping stays null when absent rather than being
            // replaced with a default.
            val elementDataMapping = componentState?.data?.get(elementId)?.dataMapping

            val content =
                componentState?.content?.get(elementId)?.run {
                    // A present node always maps to one variant; only a missing node or a null
                    // state falls through to NoContent.
                    when (this) {
                        is ComponentNode -> ChildElementContent.ComponentContent(this.componentId, this.visible)
                        is DCLeafNode -> ChildElementContent.LeafContent
                        is SingleNode -> ChildElementContent.StringContent(this.content)
                        is DuplicateNode -> ChildElementContent.StringContent(this.content)
                        is DistinctNode -> ChildElementContent.DistinctContent(this.content)
                        is CarouselSlotNode -> ChildElementContent.Slot.CarouselSlotContent(this.content)
                        is DropDownSlotNode -> ChildElementContent.Slot.DropdownSlotContent(this.content)
                        is ScrollBoxSlotNode -> ChildElementContent.Slot.ScrollBoxSlotContent(this.content)
                        is AccordionSlotNode -> ChildElementContent.Slot.AccordionSlotContent(this.content)
                    }
                } ?: ChildElementContent.NoContent

            // Only a DuplicateNode supplies items; any other node type gives null here.
            val duplicateNodeItem = (componentState?.content?.get(elementId) as? DuplicateNode)?.items

            // A DuplicateNode whose items are Items.Dynamic gives true; other items, or null from
            // a non-duplicate node, give false.
            val isDynamicDataSourceRoot = duplicateNodeItem is Items.Dynamic

            // Read the same way for every node type; this is null only when there is no node, or
            // when the node's own style is null.
            val styleId =
                componentState?.content?.get(elementId)?.run {
                    style
                }

            // style, elementCond and elementKey are not passed, so they keep their defaults of
            // null, "" and "".
            ElementConfig(
                elementId = elementId,
                elementRef = elementType,
                styleId = styleId,
                childElementContent = content,
                childElementItems = duplicateNodeItem,
                isDynamicDataSourceRoot = isDynamicDataSourceRoot,
                elementDataSource = elementDataSource,
                elementDataMapping = elementDataMapping,
            )
        }
}
