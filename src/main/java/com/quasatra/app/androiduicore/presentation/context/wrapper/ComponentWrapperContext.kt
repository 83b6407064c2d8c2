/*
 * Carries a component namespace, an href value and a click event with an action payload, all
 * nullable.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import action.ActionPayload

data class ComponentWrapperContext(
    val componentNamespace: String?,
    val hrefValue: String?,
    val event: Event?
) {
    data class Event(
        val clickEvents: List<String>?,
        val actionPayload: ActionPayload?
    )
}
