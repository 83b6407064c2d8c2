/*
 * Reads install ids from a private preferences file, making each one on first use. Member values
 * come from MemberProfile and MemberHelper. guid and getString are getGUID with a fixed key or
 * under another name.
 */
package app.handlers

import android.content.Context
import com.torlanix.base.config.AppConfig
import io.reactivex.functions.Consumer
import reporting.ErrorReporter
import java.util.UUID

/** Ids of this install. */
class IdManager {
    /** The install's id stored under key; made and stored on first use. */
    fun getGUID(key: String): String {
        val prefs = AppConfig.context.getSharedPreferences("com.torlanix.app.ids", Context.MODE_PRIVATE)
        // The first call for a key stores a random UUID with apply(). Later calls get that same
        // string, even before the disk write ends, and each key gets its own id.
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }
    }

    /** The signed-in member's id as the login stored it under key; "0" for none. */
    fun getMemberId(key: String): String = member.MemberProfile(AppConfig.context).preferences.getLong(key, 0).toString()

    /** The install's id stored under key, as the back-in-stock subscription reads it. */
    fun getString(key: String): String = getGUID(key)

    /** The signed-in member's code as the sign-in stored it; empty for none. */
    fun getMemberCode(): String = io.MemberHelper(AppConfig.context).memberCode

    /** The signed-in member's member card id, as the sign-in stored it. */
    fun getMemberCardId(): Long = member.MemberProfile(AppConfig.context).preferences.getLong("com.login.member.member.cardid", 0)

    /** This install's id as the coupon calls send it. */
    val guid: String get() = getGUID("com.torlanix.app.guid")

    /** Reports the errors of the calls it is hung on. */
    val errorHandler: Consumer<Throwable> = Consumer { ErrorReporter.report(it) }
}
