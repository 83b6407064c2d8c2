package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw

/** What happens while a page's content is fetched. */
sealed class PageEvent {
    /** The route's page and its dependencies arrived; null when the route has none. */
    data class GetRouteRelatedConfigDone(val data: DCReadRouteRelatedTypeRaw?) : PageEvent()
}
