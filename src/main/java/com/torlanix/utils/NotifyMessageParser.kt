/*
 * Copies each key of the message's bundle into a new NotifyMessage, and absent keys leave null
 * fields.
 */
package com.torlanix.utils

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.NotifyMessage
import json.JsonSerializers

/**
 * Reads a push message's data: its title (t), text (message), target (TargetType, its code
 * TargetTypeCode and CustomField1, e.g. the link of a FullUrl target), trace code (TraceFR) and
 * custom data (Cbd, a JSON object).
 */
object NotifyMessageParser {
    @JvmStatic
    fun parse(bundle: Bundle): NotifyMessage = NotifyMessage().apply {
        Title = bundle.getString("t")
        Content = bundle.getString("message")
        // An empty TargetType counts as none.
        TargetType = bundle.getString("TargetType")?.takeIf { it.isNotEmpty() }
        TargetTypeCode = bundle.getString("TargetTypeCode")
        CustomField1 = bundle.getString("CustomField1")
        TraceFR = bundle.getString("TraceFR")
        // Malformed Cbd JSON gives null instead of failing the whole message.
        Cbd = bundle.getString("Cbd")?.let { cbd ->
            try {
                // The TypeToken keeps the map's key and value types, which a plain class argument
                // would lose.
                JsonSerializers.gson.fromJson<HashMap<String, String>>(cbd, object : TypeToken<HashMap<String, String>>() {}.type)
            } catch (e: Exception) {
                null
            }
        }
    }
}
