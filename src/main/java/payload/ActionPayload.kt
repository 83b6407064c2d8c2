package payload

/** A component's action payload: the same as an element's. */
typealias ActionPayload = action.ActionPayload
