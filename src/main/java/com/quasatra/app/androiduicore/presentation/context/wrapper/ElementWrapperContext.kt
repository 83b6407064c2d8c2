/*
 * Bundles an element model with its element type, its href value and a click event; from fills the
 * type and href from the model.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.HrefModel
import action.ActionPayload

data class ElementWrapperContext(
    val model: ElementModel?,
    val elementType: String?,
    val hrefValue: String?,
    val event: Event?
) {
    data class Event(
        val clickEvents: List<String>?,
        val actionPayload: ActionPayload?
    )

    companion object {
        /**
         * A null model gives a null type and href, and a model that is not an HrefModel gives a
         * null href.
         */
        fun from(model: ElementModel?, event: Event) = ElementWrapperContext(
            model,
            model?.elementType,
            when (model) {
                is HrefModel -> model.hrefValue
                else -> null
            },
            event
        )
    }
}
