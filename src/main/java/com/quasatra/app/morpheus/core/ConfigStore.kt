/*
 * Holds state that several coroutines share: route configs cached by path in a concurrent map, and
 * the hooks run after a page's content is fetched.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import java.util.concurrent.ConcurrentHashMap

/** The route configs fetched so far, by path, so that a page opened again is drawn at once. */
class ConfigStore {
    val routes = ConcurrentHashMap<String, DCReadRouteRelatedTypeRaw>()
}

/** Hooks run around the infrastructure's steps; after a page's content is fetched, for now. */
class InfraLifecycleAction {
    val pageContentFetchAfter = LifecycleAction<AppGlobal?, PageEvent>()
}
