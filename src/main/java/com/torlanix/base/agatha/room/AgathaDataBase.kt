/*
 * Keeps diagnostic events in one SQLite table, each row holding an autoincrement id and the event
 * as Gson JSON. AgathaDataBase is the per-application SQLiteOpenHelper and owns a single
 * AgathaLogDao. The DAO adds events with insert; AgathaLogWorker reads them oldest first with
 * getAll and removes uploaded ones by row id with delete.
 */
package com.torlanix.base.agatha.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import p3.LogEntity

/** The device's store of diagnostic events not yet uploaded: one row per event, as JSON. */
class AgathaDataBase private constructor(context: Context) :
    SQLiteOpenHelper(context, "agatha.db", null, 1) {

    /**
     * The DAO is given this helper, so its reads and writes reuse the database this helper opens.
     */
    private val dao = AgathaLogDao(this)

    fun dao(): AgathaLogDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT ids only grow and are not reused, so ordering by id keeps insertion order
        // even after rows are deleted.
        db.execSQL("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, entity TEXT NOT NULL)")
    }

    /**
     * With version 1 there is no older schema to convert.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        /**
         * Cached together with the application context it was opened for; getInstance reuses it
         * while that context is the same object.
         */
        private var instance: Pair<Context, AgathaDataBase>? = null

        /** The application's one database, opened on first use. */
        @Synchronized
        fun getInstance(context: Context): AgathaDataBase {
            val application = context.applicationContext
            return instance?.takeIf { it.first === application }?.second
                ?: AgathaDataBase(application).also { instance = application to it }
        }
    }
}

/** Reads and writes the stored events. */
class AgathaLogDao(private val helper: SQLiteOpenHelper) {
    private val gson = Gson()

    fun insert(log: LogEntity) {
        // The whole entity is stored as JSON. getAll later replaces whatever id the JSON holds
        // with the row's own id.
        val values = ContentValues().apply { put("entity", gson.toJson(log)) }
        helper.writableDatabase.insert("log", null, values)
    }

    /** The oldest [limit] events, each with its row id. */
    fun getAll(limit: Int): List<LogEntity> =
        helper.readableDatabase.query("log", arrayOf("id", "entity"), null, null, null, null, "id", limit.toString())
            .use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor else null }
                    .map { gson.fromJson(it.getString(1), LogEntity::class.java).copy(id = it.getLong(0)) }
                    .toList()
            }

    /**
     * Relies on the ids getAll set. It runs one delete per id, each on its own, and an id with no
     * row left matches nothing without an error.
     */
    fun delete(logs: List<LogEntity>) {
        val db = helper.writableDatabase
        logs.forEach { db.delete("log", "id = ?", arrayOf(it.id.toString())) }
    }
}
