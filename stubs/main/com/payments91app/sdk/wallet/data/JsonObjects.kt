/*
 * Stand-in for the payments wallet SDK (served by no registry): how its Moshi adapters read a
 * JSON object.
 */
package com.payments91app.sdk.wallet.data

import com.squareup.moshi.JsonReader

/** Reads a JSON object onto start: read gives the value with the named field read, or null for a field it doesn't know (skipped). */
internal fun <T> JsonReader.readObject(start: T, read: JsonReader.(T, String) -> T?): T {
    var value = start
    beginObject()
    while (hasNext()) {
        val name = nextName()
        value = read(this, value, name) ?: value.also { skipValue() }
    }
    endObject()
    return value
}

/** A string that may be null. */
internal fun JsonReader.nextStringOrNull(): String? = if (peek() == JsonReader.Token.NULL) nextNull() else nextString()

/** A list of strings. */
internal fun JsonReader.nextStrings(): List<String> {
    val list = ArrayList<String>()
    beginArray()
    while (hasNext()) list += nextString()
    endArray()
    return list
}
