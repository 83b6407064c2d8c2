package action

/** What an element's click sends with its events: the same as a component's. */
typealias ActionPayload = payload.ActionPayload
