/*
 * Holds the app-wide state for one app: domain, server config, infra service, cookies, config,
 * i18n and style data, and a data store it fills from events. On construction it subscribes to the
 * "dataStore" event channel and turns each incoming event into a write on the store, seeds the
 * "_mode" entry, and registers page-fetch actions that copy fetched page meta into
 * "defaultPageMeta". Outside code gets the store only through the read-only dataStore view and the
 * emitter through the eventEmitter interface, while the writable inner versions stay internal.
 * setCustomMapper must run before mapper is read.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.RoutePathJSMatcher
import com.quasatra.app.morpheus.AppScope
import com.quasatra.app.morpheus.core.cookie.DCAcceptAllCookiesStorage
import com.quasatra.app.morpheus.core.cookie.DCCookiesStorage
import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.datastore.DataStoreEvent
import com.quasatra.app.morpheus.core.datastore.IDataStore
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStore
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.core.infraservice.InfraService
import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.entity.ThemeStyle
import com.quasatra.app.morpheus.model.toDataStoreEvent
import com.quasatra.app.morpheus.model.valueobject.I18nSource

import kotlinx.coroutines.launch

class AppGlobal(
    initDomain: String,
    lang: String,
    internal val serverConfig: ServerConfig,
    private val isDebug: Boolean = false
) {
    private val scope = AppScope
    val id = "app"
    internal val innerEventEmitter = EventEmitter
    /**
     * Same object as innerEventEmitter, exposed only through the interface type.
     */
    val eventEmitter: IEventEmitter = innerEventEmitter
    internal val innerDataStore: IDataStore = DataStore(scope)
    /**
     * Custom getter returning innerDataStore, so readers see every write made internally but
     * cannot call the write methods through this type.
     */
    val dataStore: ReadOnlyDataStore get() = innerDataStore
    val routePathJSMatcher = RoutePathJSMatcher()
    internal val cookiesStorage = DCCookiesStorage(DCAcceptAllCookiesStorage())
    internal val configStore = ConfigStore()

    internal val infraLifecycleAction = InfraLifecycleAction()

    var i18nDictionary: Map<String, Map<String, String>>? = null
    var i18nSource: I18nSource? = null
    var globalVar: Map<String, Any?>? = null
    var globalStyle: Map<String, Map<String, ThemeStyle>>? = null
    var channel: String = ""
    internal var _mapper: JsonPathMapper? = null

    /**
     * Lowercased once at construction; currentDomain returns this field.
     */
    internal var domain = initDomain.lowercase()
    /**
     * Receives this before the init block and the properties declared after it, such as
     * scaffoldMachine and workspaceId, are initialised, because Kotlin runs initialisers and init
     * blocks in source order.
     */
    internal val infraService = InfraService(this, serverConfig, lang)

    /**
     * Runs after every property declared above it is set, but before the properties declared
     * further down.
     */
    init {
        this.setupDataStoreListener()
        this.setDefaultDataStoreValue()
        this.setupInfraLifecycleAction()
        setDefaultNetworkChecker(this)
    }

    private fun setDefaultDataStoreValue() {
        this.innerDataStore.setData("_mode",
            mapOf("execEnv" to "client", "renderType" to "app", "platform" to "app"))
    }

    private fun setupDataStoreListener() {
        // The subscription is made inside a coroutine on scope, so it is not necessarily in place
        // when the constructor returns.
        scope.launch {
            this@AppGlobal.eventEmitter
                .subscribeWithChannel(
                    "dataStore",
                    SubscribeOption(from = id)
                ) { message: EventPayload ->
                    val event = toDataStoreEvent(message)
                    // Messages that toDataStoreEvent cannot convert are logged and dropped.
                    if (event != null) {
                        // Any exception from the null checks below or from a store call is caught
                        // and logged, so one bad event does not leave the subscriber callback.
                        try {
                            val eventType = event.type.let { DataStoreEvent.from(it) }
                            when (eventType) {
                                DataStoreEvent.SET_DATA -> {

                                    // A null value is skipped silently here, unlike the array
                                    // cases below, which throw.
                                    event.data.value?.let { value ->
                                        this@AppGlobal.innerDataStore.setData(
                                            event.data.path, value
                                        )
                                    }
                                }

                                DataStoreEvent.PUSH_ARRAY_DATA -> {

                                    this@AppGlobal.innerDataStore.pushArrayData(
                                        event.data.path,
                                        event.data.value
                                            ?: throw Exception("pushArrayData value is null")
                                    )
                                }

                                // Needs both value and index; either one missing throws and ends
                                // in the catch below.
                                DataStoreEvent.INSERT_ARRAY_DATA -> {
                                    this@AppGlobal.innerDataStore.insertArrayData(
                                        event.data.path,
                                        event.data.value
                                            ?: throw Exception("insertArrayData value is null"),
                                        event.data.index ?: throw Exception("insertArrayData index is null")
                                    )
                                }

                                DataStoreEvent.DELETE_DATA -> {
                                    this@AppGlobal.innerDataStore.deleteData(event.data.path)
                                }

                                DataStoreEvent.EMPTY_DATA -> {
                                    this@AppGlobal.innerDataStore.emptyData(event.data.path)
                                }

                                else -> DCLogger.log(LogLevel.Error) { "unknown dataStoreEvent" }
                            }
                        } catch (error: Exception) {
                            DCLogger.log(LogLevel.Error) {
                                "dataStoreEvent failed: ${error.toString()}"
                            }
                        }
                    } else
                        DCLogger.log(LogLevel.Error) { "real time event data is null" }
                }
        }

        // After a GetRouteRelatedConfigDone event, copies the page meta into defaultPageMeta;
        // other events or a null meta leave the store unchanged.
        this.infraLifecycleAction.pageContentFetchAfter.add({ _, event ->
            when (event) {
                is PageEvent.GetRouteRelatedConfigDone -> {
                    val pageMeta = event.data?.page?.meta
                    if (pageMeta != null) {
                        this@AppGlobal.innerDataStore.setData("defaultPageMeta", pageMeta)
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * Adds a pageContentFetchAfter action that writes non-null page meta from
     * GetRouteRelatedConfigDone events to defaultPageMeta.
     */
    private fun setupInfraLifecycleAction() {

        this.infraLifecycleAction.pageContentFetchAfter.add({ _, event ->
            when (event) {
                is PageEvent.GetRouteRelatedConfigDone -> {
                    val pageMeta = event.data?.page?.meta
                    if (pageMeta != null) {
                        this@AppGlobal.innerDataStore.setData("defaultPageMeta", pageMeta)
                    }
                }

                else -> {}
            }
        })
    }

    internal var scaffoldMachine: ScaffoldMachine? = null
    val currentDomain get() = this.domain
    /**
     * Throws until setCustomMapper has stored a mapper.
     */
    val mapper: JsonPathMapper
        get() = this._mapper ?: throw Exception("mapper had something wrong")
    internal var workspaceId: String? = null

    fun extractDebugInfo() {
        // Does nothing while DebuggerStore.debugger is null.
        DebuggerStore.debugger?.extract(DebugInfo.fromAppGlobal(this))
    }

    internal fun setCustomMapper(mapper: JsonPathMapper) {
        this._mapper = mapper
    }

    fun updateDomain(domain: String) {
        // Set first, so anything infraService reads from this instance during updateDomain already
        // sees the new value.
        this.domain = domain
        infraService.updateDomain()
    }
}
