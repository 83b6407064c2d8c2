/*
 * Builds UI info for a carousel, dropdown or scroll box slot from its static child content and
 * passes it to the element renderer supplied through composition. It reads the component UI state
 * from a composition local, looks up the style and the child content nodes by id, and for
 * carousels and scroll boxes merges the element model. Child regions are passed as composable
 * lambdas, each rendering a content id through DCContent. If the slot kind or the scroll box item
 * node is not handled, it logs the case and renders nothing.
 */
package com.quasatra.app.androiduicore.presentation.element.slot.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.quasatra.app.androiduicore.misc.mergeModelsAsState
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.DuplicateDynamicContentItems
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.slot.DCDropdownInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
fun SlotStaticData(elementConfig: ElementConfig, elementId: String, content: ChildElementContent.Slot) {
	DCLogger.log(LogLevel.Info) {
		"[UICORE] DCContent SlotStaticData elementId = $elementId"
	}
	// The style, content and data maps read below all come from this one component state.
	val state = LocalComponentUIState.current
	val slotUIInfo = when (content) {
		is ChildElementContent.Slot.CarouselSlotContent -> {
			// Element model merged with its referenced properties model, computed off the main thread
			val carouselModel by mergeModelsAsState<CarouselElementModel>(state, elementId)
			// Each name in the items node becomes its own lambda, while itemsItem renders the
			// whole items node as one piece.
			DCCarouselInfo(
				elementModel = carouselModel,
				elementStyle = state.style[elementConfig.styleId] as Style?,
				prevItems = { DCContent(content.value.prevItems) },
				nextItems = { DCContent(content.value.nextItems) },
				items = (state.content[content.value.items] as DistinctNode).content.map { name ->
						{ DCContent(name) }
				},
				itemsItem = { DCContent(content.value.items) }
			)
		}

		is ChildElementContent.Slot.DropdownSlotContent -> {
			// Dropdowns take no merged model or style here, only the title and options regions.
			DCDropdownInfo(
				title = { DCContent(content.value.title) },
				content = { DCContent(content.value.options) }
			)
		}

		is ChildElementContent.Slot.ScrollBoxSlotContent -> {
			val scrollBoxModel by mergeModelsAsState<ScrollBoxElementModel>(state, elementId)
			// The kind of the items node picks the item source: a DuplicateNode gives data-driven
			// items, a DistinctNode gives a fixed list, and anything else, or no entry, gives
			// null.
			when (val processed = (state.content[content.value.items] as DCNode?)) {
				is DuplicateNode -> {
					// When no ElementModel is stored under the items id, the data source and
					// mapping fall back to an empty string and an empty list.
					DCScrollBoxInfo(
						elementModel = scrollBoxModel,
						elementStyle = state.style[elementConfig.styleId] as Style?,
						prevItems = { DCContent(content.value.prevItems) },
						nextItems = { DCContent(content.value.nextItems) },
						items = DuplicateDynamicContentItems(
							elementId = content.value.items,
							dataSource = (state.data[content.value.items] as ElementModel?)?.dataSource ?: "",
							dataMapping = (state.data[content.value.items] as ElementModel?)?.dataMapping ?: emptyList(),
							content = processed.content
						),

						)
				}

				is DistinctNode -> {
					DCScrollBoxInfo(
						elementModel = scrollBoxModel,
						elementStyle = state.style[elementConfig.styleId] as Style?,
						prevItems = { DCContent(content.value.prevItems) },
						nextItems = { DCContent(content.value.nextItems) },
						items = processed.content.map { name ->
							{ DCContent(name) }
						}
					)
				}

				else -> null
			}
		}

		else -> null
	} ?: run {
		DCLogger.log(LogLevel.Info) {
			"[UICORE] DCContent SlotStaticData slotUIInfo is null."
		}
		// Returns before the last log and render, so nothing is drawn for an unhandled slot.
		return
	}
	DCLogger.log(LogLevel.Info) {
		"[UICORE] DCContent SlotStaticData elementRef = ${elementConfig.elementRef}"
	}
	// The renderer comes from LocalElementUIContent, so what is drawn depends on the provider
	// above this composable.
	LocalElementUIContent.current.element(slotUIInfo)
}
