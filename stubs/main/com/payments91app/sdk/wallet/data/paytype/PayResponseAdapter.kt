/*
 * Stand-in for the payments wallet SDK (served by no registry): Moshi's reader and writer of the
 * wallet server's payment (the pay page's) and of the transaction that paid it.
 */
package com.payments91app.sdk.wallet.data.paytype

import com.payments91app.sdk.wallet.Payment
import com.payments91app.sdk.wallet.Transaction
import com.payments91app.sdk.wallet.data.nextStringOrNull
import com.payments91app.sdk.wallet.data.readObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** A payment: its code, amount and, once paid, its transaction's id. */
class PayResponseAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Payment = reader.readObject(Payment()) { payment, name ->
        when (name) {
            "code" -> payment.copy(code = nextString())
            "amount" -> payment.copy(amount = nextInt())
            "transactionId" -> payment.copy(transactionId = nextStringOrNull())
            else -> null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, payment: Payment) {
        writer.beginObject().name("code").value(payment.code).name("amount").value(payment.amount.toLong())
            .name("transactionId").value(payment.transactionId).endObject()
    }
}

/** A transaction: its id, the payment's code, the amount and the card that paid. */
class TransactionResponseAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Transaction = reader.readObject(Transaction()) { transaction, name ->
        when (name) {
            "id" -> transaction.copy(id = nextString())
            "code" -> transaction.copy(code = nextString())
            "amount" -> transaction.copy(amount = nextInt())
            "cardUuid" -> transaction.copy(cardUuid = nextString())
            else -> null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, transaction: Transaction) {
        writer.beginObject().name("id").value(transaction.id).name("code").value(transaction.code)
            .name("amount").value(transaction.amount.toLong()).name("cardUuid").value(transaction.cardUuid).endObject()
    }
}
