/*
 * Turns raw meta field entries into MetaFieldValue pairs of text and type, dropping fields without
 * a value.
 */
package com.torlanix.data.bffmodel.scalar

import metafield.MetaFieldValue

/** A sale page's meta fields, by key. */
class MetaFieldModel @JvmOverloads constructor(val values: Map<String, Any?> = emptyMap()) {
    /** The fields with a value, as text with their type (a field given as an object: its "value" and "type"; else a single line). */
    fun toFieldMap(): Map<String, MetaFieldValue> = values.mapNotNull { (key, field) ->
        val value = (if (field is Map<*, *>) field["value"] else field) ?: return@mapNotNull null
        // A plain 5 becomes ("5", "SingleLineText"); a map {value: 5, type: "Number"} becomes
        // ("5", "Number"); a map without a type gets the default.
        key to MetaFieldValue(value.toString(), (field as? Map<*, *>)?.get("type")?.toString() ?: "SingleLineText")
    }.toMap()
}
