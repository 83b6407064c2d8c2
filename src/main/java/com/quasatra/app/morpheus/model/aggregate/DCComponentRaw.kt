/*
 * Holds one component record decoded from JSON configuration and exposed through the Dep contract.
 * Values in data and properties pass through ElementModelSerializer and values in extension
 * through AnySerializer. toJsonString encodes the whole record with the shared jsonConfig
 * settings.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.ElementModelSerializer
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is required because JsonNames is experimental serialization API; the JSON key "_id"
 * fills id.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DCComponentRaw(
    override val schema: String,
    @SerialName("_id") override val id: String,
    val name: String,
    override val mainConfigId: String = "",
    val templateId: String,
    val channelName: String? = null,
    @JsonNames("processorIds")
    val processorIds: List<String>,
    val data: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel>,
    val properties: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel>?,
    val extension: Map<String, @Serializable(with = AnySerializer::class) Any?>? = null
) : Dep {

    /**
     * Inside run, plain this is the Json instance, so the labelled this@DCComponentRaw is needed
     * to encode the record itself.
     */
    fun toJsonString(): String = DCConfigParserUtils.jsonConfig.run {
        encodeToString(this@DCComponentRaw)
    }
}
