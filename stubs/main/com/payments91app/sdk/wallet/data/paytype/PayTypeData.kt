/*
 * Stand-in for the payments wallet SDK (served by no registry): a payment method's detail, and
 * Moshi's reader and writer of it.
 */
package com.payments91app.sdk.wallet.data.paytype

import com.payments91app.sdk.wallet.data.readObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** A payment method (id) of a pay type, by its name in the asked locale. */
data class PayTypeData(val id: String = "", val payType: PayType? = null, val name: String = "")

class PayTypeDataAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): PayTypeData = reader.readObject(PayTypeData()) { data, field ->
        when (field) {
            "id" -> data.copy(id = nextString())
            "payType" -> data.copy(payType = PayType.valueOf(nextString()))
            "name" -> data.copy(name = nextString())
            else -> null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, data: PayTypeData) {
        writer.beginObject().name("id").value(data.id).name("payType").value(data.payType?.name).name("name").value(data.name).endObject()
    }
}
