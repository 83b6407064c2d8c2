/*
 * Builds the UI description for a slot element whose children come from the component's content
 * map, then hands it to the current element renderer. It reads the shared component UI state from
 * the composition, looks up the slot's style, and branches on the slot kind. Carousel and
 * scroll-box slots both get a merged element model, composable lambdas for the previous and next
 * controls, and one lambda per child. For scroll boxes, children come either from a fixed list of
 * ids or from data-driven duplication. Any other slot kind or node type yields no info, and
 * nothing is drawn.
 */
package com.quasatra.app.androiduicore.presentation.element.slot.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.misc.mergeModelsAsState
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.DuplicateDynamicContentItems
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel

@Composable
internal fun SlotDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
    content: ChildElementContent.Slot,
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotDynamicData elementId = $elementId" }
    val elementUIState = LocalComponentUIState.current
    val elementRef = elementConfig.elementRef
    val styleId = elementConfig.styleId
    // Keyed only on styleId, so the style is looked up again when the id changes but not when the
    // style map in the UI state changes.
    val elementStyle = remember(styleId) {
        elementUIState.style[elementConfig.styleId]
    }
    val info: DCElementUIInfo? = when (content) {
        is ChildElementContent.Slot.CarouselSlotContent -> {
            // Element model merged with the model of its properties entry, computed off the main thread
            val elementDataState = mergeModelsAsState<CarouselElementModel>(elementUIState, elementId)
            val itemsContainerKey = content.value.items
            // The carousel requires its items entry to be a DistinctNode; a missing or differently
            // typed entry makes this cast throw at runtime instead of falling back to null.
            val childElementContentNode = elementUIState.content.let { elementContent ->
                elementContent[itemsContainerKey]
            } as DistinctNode
            // The node's content is a collection of child ids, and its order becomes the carousel
            // item order. For example, ids [a, b, c] produce three lambdas, each composing
            // DCContent for one id.
            val childElementId = childElementContentNode.content
            val prevItems = content.value.prevItems
            val nextItems = content.value.nextItems
            DCCarouselInfo(
                elementModel = elementDataState.value,
                elementStyle = elementStyle,
                prevItems = {
                    DCContent(elementId = prevItems)
                },
                nextItems = {
                    DCContent(elementId = nextItems)
                },
                items = childElementId.map { kid ->
                    {
                        DCContent(elementId = kid)
                    }
                },
                itemsItem = {
                    DCContent(elementId = itemsContainerKey)
                },
            )
        }

        is ChildElementContent.Slot.ScrollBoxSlotContent -> {
            // Element model merged with the model of its properties entry, computed off the main thread
            val elementDataState = mergeModelsAsState<ScrollBoxElementModel>(elementUIState, elementId)
            // This shadows the elementId parameter, so from here on it holds the items container
            // key. The merged model above still uses the slot's own id, but the data lookup and
            // the duplicated items below use the container key.
            val elementId = content.value.items
            val childElementContentNode = elementUIState.content.let { elementContent ->
                elementContent[elementId]
            }
            val prevItems = content.value.prevItems
            val nextItems = content.value.nextItems
            // A DistinctNode gives a fixed child list, and a DuplicateNode gives items generated
            // from bound data. Any other node, or a missing entry, makes info null.
            when (childElementContentNode) {
                is DistinctNode -> {
                    val childElementId = childElementContentNode.content
                    DCScrollBoxInfo(
                        elementModel = elementDataState.value,
                        elementStyle = elementStyle,
                        prevItems = {
                            DCContent(elementId = prevItems)
                        },
                        nextItems = {
                            DCContent(elementId = nextItems)
                        },
                        items = childElementId.map { kid ->
                            {
                                DCContent(elementId = kid)
                            }
                        },
                    )
                }

                is DuplicateNode -> {
                    // Both values are read from the items container's entry in the data map. If
                    // that entry is missing or is not an ElementModel, they fall back to empty
                    // values.
                    val dataSource = (elementUIState.data[elementId] as? ElementModel)?.dataSource ?: ""
                    val dataMapping = (elementUIState.data[elementId] as? ElementModel)?.dataMapping ?: emptyList()
                    // Unlike the distinct branch, the items here are whatever
                    // DuplicateDynamicContentItems returns for the container key, its data binding
                    // and the duplicate node's content.
                    DCScrollBoxInfo(
                        elementModel = elementDataState.value,
                        elementStyle = elementStyle,
                        prevItems = {
                            DCContent(elementId = prevItems)
                        },
                        nextItems = {
                            DCContent(elementId = nextItems)
                        },
                        items = DuplicateDynamicContentItems(
                            elementId = elementId,
                            dataSource = dataSource,
                            dataMapping = dataMapping,
                            content = childElementContentNode.content,
                        ),
                    )
                }

                else -> null
            }
        }

        else -> null
    }
    // A null result is only logged at Info level, and the slot composes nothing.
    if (info == null) {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotDynamicData info null and elementRef = $elementRef" }
    } else {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotDynamicData elementRef = $elementRef" }
        // Rendering is delegated to the element renderer provided through LocalElementUIContent,
        // which receives the fully built info.
        LocalElementUIContent.current.element(info)
    }
}
