/*
 * Stand-in for the payments wallet SDK (served by no registry): reads a refusal's JSON body.
 */
package com.payments91app.sdk.wallet.data.errorbody

import com.payments91app.sdk.wallet.ErrorBody
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

/** Moshi's reader of a refusal's body: its code (absent: null) and message, and each field as text (an object or array as its JSON). */
class ErrorBodyAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): ErrorBody {
        val data = LinkedHashMap<String, String>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            val token = reader.peek()
            data[name] = if (token == JsonReader.Token.STRING || token == JsonReader.Token.NUMBER) reader.nextString() else reader.nextSource().use { it.readUtf8() }
        }
        reader.endObject()
        return ErrorBody(data["code"], data["message"].orEmpty(), data)
    }
}
