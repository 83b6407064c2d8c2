/*
 * Holds a page's raw configuration as a serializable data class that can be written back to JSON
 * through a shared Json instance; decoding may take the identifier from either "id" or "_id".
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The generated serializer() is what toJsonString encodes with.
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
/**
 * Top-level raw configuration of a page.
 */
data class DCPageRaw(
    @JsonNames("id", "_id")
    val id: String,
    val schema: String,
    val channelName: String = "",
    val preload: List<String> = listOf(),
    val areasTemplate: List<List<String>>?, // areas is 2 levels of array
    val meshArea: MeshArea?,
    val area: Map<String, Area>,
    val component: Map<String, Component>,
    val style: Map<String, Style> = mapOf(),
    val meta: Map<String, String> = mapOf()
) {

    companion object {
    }

    fun toJsonString(): String {
        // Uses the shared Json instance rather than the default one, so its settings shape the
        // output.
        val jsonConfig = DCConfigParserUtils.jsonConfig
        return jsonConfig.encodeToString(serializer(), this)
    }
}
