package action

import kotlinx.serialization.json.JsonObject

/** What an element's click sends with its events (the element's "$ap"). */
typealias ActionPayload = JsonObject
