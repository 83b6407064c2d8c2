/*
 * Stand-in for the payments wallet SDK (served by no registry): a wallet member's bundles, and
 * Moshi's reader and writer of them.
 */
package com.payments91app.sdk.wallet.data.bundles

import com.payments91app.sdk.wallet.data.nextStrings
import com.payments91app.sdk.wallet.data.readObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** The bundles (their ids) a member (userId) holds. */
data class UserBundles(val userId: String = "", val bundles: List<String> = emptyList())

class UserBundlesAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): UserBundles = reader.readObject(UserBundles()) { user, name ->
        when (name) {
            "userId" -> user.copy(userId = nextString())
            "bundles" -> user.copy(bundles = nextStrings())
            else -> null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, user: UserBundles) {
        writer.beginObject().name("userId").value(user.userId).name("bundles").beginArray()
        user.bundles.forEach { writer.value(it) }
        writer.endArray().endObject()
    }
}
