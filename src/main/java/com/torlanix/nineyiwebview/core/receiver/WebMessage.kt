/*
 * Wraps a web page message so readers get a non-null type and the payload as raw JSON text.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonElement

/** A tracking message of a web page: its type and its payload (JSON). */
data class WebMessage(private val type: String = "", private val payload: JsonElement? = null) {
    fun type(): String = type

    /**
     * A missing payload reads as an empty string rather than null.
     */
    fun payload(): String = payload?.toString().orEmpty()
}
