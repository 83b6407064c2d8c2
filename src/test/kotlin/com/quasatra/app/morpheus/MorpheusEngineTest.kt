/*
 * Tests the engine's JSON mapper and its event channels. The mapper runs JMESPath rules through a
 * script built from a stub library plus a small global search wrapper. The channel tests start an
 * app against a local address and publish events on its emitter. They then poll the data store or
 * the registered callbacks until the effect shows, because subscriptions are made asynchronously
 * after start. The debug-history test publishes through EventEmitter itself rather than through an
 * app's emitter.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.cache.MemoryCache
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingAction
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MorpheusEngineTest {
    /**
     * The stub library is read from a path relative to the working directory. An appended line
     * exposes globalThis.jmespathScript.search(data, rule), which forwards to jmespath.search, and
     * the mapper below receives this combined text as its script.
     */
    private val script = File("stubs/server/shopserver/jmespath.js").readText() +
        "\nglobalThis.jmespathScript = { search: function (data, rule) { return jmespath.search(data, rule); } };"

    private val mapper = JsonPathMapper(script, MemoryCache(10))

    @Test
    fun rulesMapDataAndEachOfSeveralSeesTheLastResultWithTheInput() {
        // The key \$item starts with a dollar sign, so the rule reaches it as the quoted
        // identifier "\$item".name, which yields Linen; price is not part of the result.
        val item = buildJsonObject { put("\$item", buildJsonObject { put("name", "Linen"); put("price", 890) }) }
        assertEquals(
            JsonObject(mapOf("text" to JsonPrimitive("Linen"))),
            mapper.queriesToJsonElement(item, listOf("{text: \"\$item\".name}")),
        )
        val input = buildJsonObject { put("x", 1) }
        // Rules run in order. {a: x} turns {x: 1} into {a: 1}, and {b: a, c: x} then reads a from
        // that result and x from the original input, giving b = 1 and c = 1.
        assertEquals(
            JsonObject(mapOf("b" to JsonPrimitive(1), "c" to JsonPrimitive(1))),
            mapper.queriesToJsonElement(input, listOf("{a: x}", "{b: a, c: x}")),
        )
    }

    @Test
    fun aRuleThatFailsLeavesTheInputAsItIs() {
        val input = buildJsonObject { put("x", 1) }
        // "{a: " is not a complete expression, so mapping returns the input unchanged. A mapper
        // built with no script does the same, even for the valid rule x.
        assertEquals(input, mapper.queriesToJsonElement(input, listOf("{a: ")))
        assertEquals(input, JsonPathMapper(null, MemoryCache(10)).queriesToJsonElement(input, listOf("x")))
    }

    /**
     * Polls the condition every 10 ms for up to 5 s. Past that, check throws IllegalStateException
     * with a message that dumps the data store, so a failed wait shows what the store held.
     */
    private fun waitFor(global: AppGlobal, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${global.dataStore.data}" }
            Thread.sleep(10)
        }
    }

    @Test
    fun theDataStoreChannelSetsPushesAndDeletesData() = runBlocking {
        val app = QuasaTraApp("shop.example", "", ServerConfig(ServerType.Development, CloudServerEnv.KERNEL_DEFAULT, "http://localhost:1"))
        val global = app.appGlobal
        // The app global subscribes to the channel as it starts.
        waitFor(global) {
            // SET_DATA is republished on every poll because an event sent before the subscription
            // exists is not heard. The loop ends once cart exists, which also proves the channel
            // is live for the events below.
            runBlocking { global.eventEmitter.publish("dataStore", EventPayload("SET_DATA", mapOf("path" to "cart.items", "value" to JsonArray(emptyList())))) }
            global.dataStore.data["cart"] != null
        }
        // The push appends a, then the insert at index 0 puts b before it, so the items read [b,
        // a].
        global.eventEmitter.publish("dataStore", EventPayload("PUSH_ARRAY_DATA", mapOf("path" to "cart.items", "value" to "a")))
        global.eventEmitter.publish("dataStore", EventPayload("INSERT_ARRAY_DATA", mapOf("path" to "cart.items", "value" to "b", "index" to 0)))
        // The exact string also pins the _mode entry that the store holds from the start, so any
        // stray key would fail the comparison.
        waitFor(global) { global.dataStore.data.toString() == """{"_mode":{"execEnv":"client","renderType":"app","platform":"app"},"cart":{"items":["b","a"]}}""" }
        // A push without a value is refused and changes nothing.
        global.eventEmitter.publish("dataStore", EventPayload("PUSH_ARRAY_DATA", mapOf("path" to "cart.items")))
        // Deleting cart removes its whole subtree, leaving _mode as the only key.
        global.eventEmitter.publish("dataStore", EventPayload("DELETE_DATA", mapOf("path" to "cart")))
        waitFor(global) { global.dataStore.data["cart"] == null }
        assertEquals(setOf("_mode"), global.dataStore.data.keys)
    }

    @Test
    fun aDataStoreHandlerBoundOnlyToDeleteDeletesOnItsEvent() = runBlocking {
        val app = QuasaTraApp("shop.example", "", ServerConfig(ServerType.Development, CloudServerEnv.KERNEL_DEFAULT, "http://localhost:1"))
        val global = app.appGlobal
        waitFor(global) {
            runBlocking { global.eventEmitter.publish("dataStore", EventPayload("SET_DATA", mapOf("path" to "notice", "value" to "x"))) }
            global.dataStore.data["notice"] != null
        }
        // The handler is bound only to CLEAR_NOTICE on noticeChannel, and it deletes from the same
        // app data store where notice was set through the dataStore channel.
        val unit = DataStoreHandlerMachine.create(DataStoreHandlerContext("store", global, "noticeChannel", bindDeleteDataEvent = "CLEAR_NOTICE"))
        unit.awaitReady()
        // The unit subscribes asynchronously: its event is sent until it is heard.
        waitFor(global) {
            runBlocking { global.eventEmitter.publish("noticeChannel", EventPayload("CLEAR_NOTICE", mapOf("path" to "notice"))) }
            global.dataStore.data["notice"] == null
        }
        unit.stop()
    }

    @Test
    fun theDebugInfoKeepsAChannelsLastHundredEvents() = runBlocking {
        // Publishes n from 0 to 149. The channel name is used only here, so single finds exactly
        // one matching channel.
        repeat(150) { EventEmitter.publish("debugHistory", EventPayload("TICK", mapOf("n" to it))) }
        val actions = EventEmitter.getDebugInfo().channels.single { it.channelName == "debugHistory" }.actions
        // Only the last 100 events are kept, dropping the oldest first, so n runs from 50 to 149
        // in publish order.
        assertEquals((50 until 150).toList(), actions.map { (it.payload as Map<*, *>)["n"] })
    }

    @Test
    fun platformActionsGetTheirEventsAndAnUnreadablePayloadIsDropped() = runBlocking {
        val app = QuasaTraApp("shop.example", "", ServerConfig(ServerType.Development, CloudServerEnv.KERNEL_DEFAULT, "http://localhost:1"))
        val inserted = mutableListOf<String>()
        val selected = mutableListOf<String?>()
        // Each action gets its mapped value: the favourite action receives an id string, and the
        // tracking action receives an object whose itemId is collected.
        app.platformEventCenter.registerAction(InsertFavAction { inserted += it })
        app.platformEventCenter.registerAction(SelectContentTrackingAction { selected += it.itemId })
        val emitter = app.appGlobal.eventEmitter
        val end = System.currentTimeMillis() + 5_000
        // The center subscribes as the actions are registered.
        while (inserted.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no favourite event" }
            emitter.publish("productCollectModify", EventPayload("INSERT_ID_TO_MAIN_APP", mapOf("\$dp" to buildJsonObject { put("id", 101) })))
            Thread.sleep(10)
        }
        // The id arrives as the number 101 inside the \$dp object, yet the action receives the
        // string "101".
        assertEquals("101", inserted.first())
        // A \$dp that is a primitive rather than an object is dropped before it reaches the
        // action. The check follows straight after publishing, with no wait, so only "7" must be
        // in selected.
        emitter.publish("tracking", EventPayload("SELECT_CONTENT", mapOf("\$dp" to JsonPrimitive("not an object"))))
        emitter.publish("tracking", EventPayload("SELECT_CONTENT", mapOf("\$dp" to buildJsonObject { put("item_id", "7") })))
        assertEquals(listOf("7"), selected)
    }
}
