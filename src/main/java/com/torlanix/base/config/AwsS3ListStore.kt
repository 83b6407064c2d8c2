/*
 * Keeps a list of strings in SharedPreferences as one Gson JSON array, decoded on every read and
 * encoded on every write.
 */
package com.torlanix.base.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The shop's list of files on its S3 storage, kept on the device. */
class AwsS3ListStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.base.config.awss3", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * An unset key reads as an empty list. The TypeToken keeps the element type, which a plain
     * class literal would lose to erasure. A write replaces the whole array.
     */
    var list: List<String>
        get() = prefs.getString(KEY, null)?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } ?: emptyList()
        set(value) = prefs.edit().putString(KEY, gson.toJson(value)).apply()

    private companion object {
        const val KEY = "com.torlanix.base.config.awss3.list"
    }
}
