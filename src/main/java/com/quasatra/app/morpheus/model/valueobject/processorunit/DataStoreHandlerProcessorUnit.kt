/*
 * Describes data-store handler processor units as a sealed hierarchy with one data class per
 * operation, each passing its fixed method string to the base constructor. Every subclass holds a
 * required event name and an after-event name that defaults to null.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * No subclass passes type or description, so both stay "" on every handler here; only method
 * differs between them.
 */
@Serializable
sealed class DataStoreHandlerProcessorUnit(
    override val type: String = "",
    val description: String? = "",
    val method: String, // "SET_DATA", "PUSH_ARRAY_DATA", "INSERT_ARRAY_DATA", "DELETE_DATA", "EMPTY_DATA"
) : ProcessorUnit() {
    /**
     * For example, constructing this with only bindSetDataEvent yields method "SET_DATA" and
     * bindSetDataAfterEvent null.
     */
    @Serializable
    data class DataStoreSetDataHandler(
        val bindSetDataEvent: String,
        val bindSetDataAfterEvent: String? = null,
    ): DataStoreHandlerProcessorUnit(method = "SET_DATA")

    @Serializable
    data class DataStorePushArrayDataHandler(
        val bindPushArrayDataEvent: String,
        val bindPushArrayDataAfterEvent: String? = null,
    ): DataStoreHandlerProcessorUnit(method = "PUSH_ARRAY_DATA")

    @Serializable
    data class DataStoreInsertArrayDataHandler(
        val bindInsertArrayDataEvent: String,
        val bindInsertArrayDataAfterEvent: String? = null,
    ): DataStoreHandlerProcessorUnit(method = "INSERT_ARRAY_DATA")

    @Serializable
    data class DataStoreDeleteDataHandler(
        val bindDeleteDataEvent: String,
        val bindDeleteDataAfterEvent: String? = null,
    ): DataStoreHandlerProcessorUnit(method = "DELETE_DATA")

    @Serializable
    data class DataStoreEmptyDataHandler(
        val bindEmptyDataEvent: String,
        val bindEmptyDataAfterEvent: String? = null,
    ): DataStoreHandlerProcessorUnit(method = "EMPTY_DATA")

}
