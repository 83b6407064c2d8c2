/*
 * Robolectric tests of the component machine, driven by editor events. The test builds a
 * QuasaTraApp whose AppGlobal gets a JsonPathMapper with no script. It records in told every
 * system-channel event whose id is home.card. edit publishes an editor event and waits until the
 * matching ready event has been counted once more. The main test starts the machine on an
 * unconfined scope, binds a processor, fires its subscribed event and unbinds it. It then edits,
 * inserts into and deletes from the config, checking the config after each step, and tears the
 * machine, scope and listener down at the end.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.cache.MemoryCache
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.valueobject.HeadingElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentStateMachineTest {
    private val app = QuasaTraApp("shop.example", "", ServerConfig(ServerType.Development, CloudServerEnv.KERNEL_DEFAULT, "http://localhost:1"))
    /**
     * A mapper without a script returns its input unchanged, as MorpheusEngineTest checks, so
     * mapping rules play no part here.
     */
    private val global = app.appGlobal.apply { setCustomMapper(JsonPathMapper(null, MemoryCache(10))) }

    /** What the component told the system channel, in order. */
    private val told = CopyOnWriteArrayList<String>()

    /**
     * Polls every 10 ms for up to five seconds and puts everything told so far into the timeout
     * message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: $told" }
            Thread.sleep(10)
        }
    }

    private fun publish(channel: String, type: String, payload: Map<String, Any?>) = runBlocking {
        global.eventEmitter.publish(channel, EventPayload(type, payload))
    }

    /** Sends an editor event and waits until the component says it is done with it. */
    private fun edit(type: String, payload: Map<String, Any?>, done: String) {
        // The count is taken before publishing, so a done event left from an earlier edit of the
        // same type does not end the wait at once.
        val count = told.count { it == done }
        publish("editor", type, payload)
        waitFor(done) { told.count { it == done } > count }
    }

    @Test
    fun aScrollBoxWithoutSpacingIsRead() {
        val component = DCConfigParserUtils.jsonConfig.decodeFromString(DCComponentRaw.serializer(), """
            {"schema": "component", "_id": "c3", "name": "strip", "templateId": "t3", "processorIds": [], "properties": {},
             "data": {"_self": {}, "strip": {"elementType": "ScrollBox", "itemSize": 40}}}
        """)
        // spaceBetween is absent from the JSON and decodes to null rather than failing.
        assertNull((component.data["strip"] as ScrollBoxElementModel).spaceBetween)
    }

    @Test
    fun theEditorBindsAndUnbindsProcessorsAndEditsInsertsAndDeletesConfig() {
        val component = DCConfigParserUtils.jsonConfig.decodeFromString(DCComponentRaw.serializer(), """
            {"schema": "component", "_id": "c1", "name": "card", "templateId": "t1", "processorIds": [], "properties": {},
             "data": {"_self": {}, "title": {"elementType": "Heading", "text": "Old"}, "note": {"elementType": "Heading", "text": "Note"}}}
        """)
        // Dispatchers.Unconfined runs the machine's work on whichever thread resumes it.
        // SupervisorJob keeps one failing child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val machine = ComponentMachine(ComponentContext("home.card", global, "c1", ComponentConfig(component, null, emptyMap()), 0), scope)
        // Only events whose payload id is home.card, the id given to the machine's context, are
        // recorded.
        val listener: (EventPayload) -> Unit = { if (it.payload["id"] == "home.card") told += it.type }
        runBlocking { global.eventEmitter.subscribeWithChannel("system", SubscribeOption(), listener) }
        scope.launch { machine.start() }
        waitFor("ready") { "COMPONENT_READY" in told }
        // Content readiness comes before general readiness.
        assertEquals(listOf("COMPONENT_CONTENT_READY", "COMPONENT_READY"), told.toList())
        val config = { machine.context.config!! }

        // An event for another component changes nothing.
        publish("editor", "EDIT_CONFIG", mapOf("componentId" to "c2", "path" to "name", "value" to "other"))
        assertEquals("card", config().component.name)

        // Binding writes the processor ids, runs the processor's init action and subscribes its actions.
        val processor = Json.parseToJsonElement("""
            {"_id": "p1", "channelName": "cardChannel",
             "actions": {"mark": {"channel": "dataStore", "event": "SET_DATA", "payload": {"path": "marked", "value": "init"}},
                         "hit": {"channel": "dataStore", "event": "SET_DATA", "payload": {"path": "hit", "value": "yes"}}},
             "subscribe": [{"channel": "cardChannel", "event": "PING", "trigger": ["hit"]}], "init": ["mark"]}
        """)
        // One payload carries both the processorIds edit and the processor definition to start.
        edit("BIND_PROCESSOR", mapOf("componentId" to "c1", "path" to "processorIds", "value" to listOf("p1"), "processor" to processor), "BIND_PROCESSOR_READY")
        assertEquals(listOf("p1"), config().component.processorIds)
        waitFor("the init action") { global.dataStore.data["marked"] == JsonPrimitive("init") }
        // Edit-config readiness is told before bind-processor readiness.
        assertEquals(listOf("EDIT_CONFIG_READY", "BIND_PROCESSOR_READY"), told.takeLast(2))
        publish("cardChannel", "PING", emptyMap())
        waitFor("the subscribed action") { global.dataStore.data["hit"] == JsonPrimitive("yes") }

        // Unbinding takes the id out of the list, drops the processor and its subscription.
        publish("dataStore", "DELETE_DATA", mapOf("path" to "hit"))
        edit("UNBIND_PROCESSOR", mapOf("componentId" to "c1", "path" to "processorIds", "processorId" to "p1"), "UNBIND_PROCESSOR_READY")
        assertEquals(emptyList<String>(), config().component.processorIds)
        assertFalse("p1" in config().processors)
        publish("cardChannel", "PING", emptyMap())
        assertNull(global.dataStore.data["hit"])

        // The dotted path reaches into data.title to change the heading's text.
        edit("EDIT_CONFIG", mapOf("componentId" to "c1", "path" to "data.title.text", "value" to "New"), "EDIT_CONFIG_READY")
        assertEquals("New", (config().component.data["title"] as HeadingElementModel).text)
        // The children are drawn from the edited config.
        assertEquals(config(), machine.stateMachine.spawnedConfig.value)

        // The list is empty after the unbind, so inserting p9 at index 0 leaves just p9.
        edit("INSERT_CONFIG", mapOf("componentId" to "c1", "path" to "processorIds", "value" to "p9", "index" to 0), "INSERT_CONFIG_READY")
        assertEquals(listOf("p9"), config().component.processorIds)

        // Deleting data.note removes that key, leaving _self and title.
        edit("DELETE_CONFIG", mapOf("componentId" to "c1", "path" to "data.note"), "DELETE_CONFIG_READY")
        assertEquals(setOf("_self", "title"), config().component.data.keys)
        // Teardown runs in order: the machine, then the scope it ran on, then the system-channel
        // listener.
        machine.stop()
        scope.cancel()
        global.eventEmitter.unsubscribeWithChannel("system", listener)
    }
}
