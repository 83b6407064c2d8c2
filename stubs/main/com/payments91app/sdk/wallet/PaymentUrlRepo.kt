/*
 * Stand-in for the payments wallet SDK (served by no registry): the payment URLs the wallet was
 * opened to pay, with when, kept in the SDK's database on the device.
 */
package com.payments91app.sdk.wallet

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class PaymentUrlRepo(context: Context) {
    val dao = Dao(Helper(context))

    class Dao(private val helper: SQLiteOpenHelper) {
        fun insert(url: String, createdAt: Long) {
            helper.writableDatabase.insert(TABLE, null, ContentValues().apply {
                put("url", url)
                put("created_at", createdAt)
            })
        }

        /** Deletes the URLs stored before time (ms since the epoch). */
        fun deleteBefore(time: Long) {
            helper.writableDatabase.delete(TABLE, "created_at < ?", arrayOf(time.toString()))
        }

        fun urls(): List<String> = helper.readableDatabase.query(TABLE, arrayOf("url"), null, null, null, null, "created_at").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "wallet_payment_urls.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, created_at INTEGER NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    private companion object {
        const val TABLE = "payment_url"
    }
}
