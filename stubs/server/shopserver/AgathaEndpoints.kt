/*
 * Stand-in for the app proxy logger that takes the app's diagnostic log (Agatha): the remote
 * config points the app at it (appProxyLogger/domain), and it keeps each uploaded event in
 * AgathaState, held by ShopState.agatha.
 */
package shopserver

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** What the logger has received. Tests change it while the server runs. */
class AgathaState {
    /** The events uploaded, oldest first, as the app sent them. */
    val events = CopyOnWriteArrayList<JsonObject>()

    /** The number of uploads still to refuse with 503, to try the app's retry. */
    val failNext = AtomicInteger(0)
}

object AgathaEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path != "/agatha/logs" || request.method != "POST") return null
        val state = request.state.agatha
        if (state.failNext.getAndUpdate { maxOf(it - 1, 0) } > 0) return 503 to mapOf("message" to "logger unavailable")
        val events = com.google.gson.JsonParser.parseString(request.exchange.requestBody.reader().readText()).asJsonArray
        events.forEach { state.events += it.asJsonObject }
        return 200 to mapOf("received" to events.size())
    }
}
