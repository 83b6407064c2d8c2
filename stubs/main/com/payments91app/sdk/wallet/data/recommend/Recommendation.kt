/*
 * Stand-in for the payments wallet SDK (served by no registry): what the wallet server recommends
 * a member of a shop, and Moshi's reader and writer of it.
 */
package com.payments91app.sdk.wallet.data.recommend

import com.payments91app.sdk.wallet.data.readObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** A recommendation (id) of the asked type, by its title in the asked locale. */
data class Recommendation(val id: String = "", val type: String = "", val title: String = "")

class RecommendationAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Recommendation = reader.readObject(Recommendation()) { recommendation, name ->
        when (name) {
            "id" -> recommendation.copy(id = nextString())
            "type" -> recommendation.copy(type = nextString())
            "title" -> recommendation.copy(title = nextString())
            else -> null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, recommendation: Recommendation) {
        writer.beginObject().name("id").value(recommendation.id).name("type").value(recommendation.type).name("title").value(recommendation.title).endObject()
    }
}
