/*
 * Stand-in for the LINE SDK for Android (com.linecorp.linesdk), which no registry here serves.
 * Only the members the app calls, under the names it calls them. Signing in with LINE is the LINE
 * app's or web page's part: LineLoginApi.getLoginIntent makes the intent that would open it, and
 * the result comes back to the app's activity as an activity result, which LoginDelegate reads
 * (getLoginResultFromIntent): an access token on success, an error code otherwise.
 */
package com.linecorp.linesdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult

/** A LINE access token: a = its value. */
class LineAccessToken(@JvmField val a: String?)

/** What a LINE sign-in gives: a = the access token. */
class LineCredential(@JvmField val a: LineAccessToken?)

/** The codes of a LINE sign-in's result. */
enum class LineApiResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR }

/** The permissions a LINE sign-in asks for. */
enum class Scope { PROFILE, OPENID_CONNECT }

/** Told how a LINE sign-in ended: a on success, b on failure or cancel. */
interface LoginListener {
    fun a(result: LineLoginResult)
    fun b(result: LineLoginResult)
}

/** Hands the activity results of LINE sign-ins to the listeners registered for their request codes. */
interface LoginDelegate {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /** Registers the listeners of sign-ins started with requestCode. */
    fun register(requestCode: Int, listeners: List<LoginListener>)

    object Factory {
        @JvmStatic
        fun create(): LoginDelegate = object : LoginDelegate {
            private val registered = HashMap<Int, List<LoginListener>>()

            override fun register(requestCode: Int, listeners: List<LoginListener>) {
                registered[requestCode] = listeners
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                val listeners = registered[requestCode] ?: return false
                val result = LineLoginApi.getLoginResultFromIntent(if (resultCode == Activity.RESULT_OK) data else null)
                listeners.forEach { if (result.a == LineApiResponseCode.SUCCESS) it.a(result) else it.b(result) }
                return true
            }
        }
    }
}

/** Starts LINE sign-ins and reads their results. */
object LineLoginApi {
    const val ACTION_LOGIN = "com.linecorp.linesdk.LOGIN"
    const val EXTRA_CHANNEL_ID = "channelId"
    const val EXTRA_ACCESS_TOKEN = "accessToken"
    const val EXTRA_ERROR = "error"

    /**
     * Ignores context and opens the LINE app by package; the SDK's intent opens its own sign-in
     * activity.
     */
    @JvmStatic
    fun getLoginIntent(context: Context, channelId: String, params: LineAuthenticationParams): Intent =
        Intent(ACTION_LOGIN).setPackage("jp.naver.line.android").putExtra(EXTRA_CHANNEL_ID, channelId)
            .putExtra("scopes", params.scopes.joinToString(",") { it.name })

    /** No data: the member cancelled. */
    @JvmStatic
    fun getLoginResultFromIntent(data: Intent?): LineLoginResult {
        // A null intent gives CANCEL here; the SDK gives INTERNAL_ERROR.
        if (data == null) return LineLoginResult(LineApiResponseCode.CANCEL, null)
        val token = data.getStringExtra(EXTRA_ACCESS_TOKEN)
        if (token != null) return LineLoginResult(LineApiResponseCode.SUCCESS, LineCredential(LineAccessToken(token)))
        val error = data.getStringExtra(EXTRA_ERROR)?.let { LineApiResponseCode.valueOf(it) } ?: LineApiResponseCode.INTERNAL_ERROR
        return LineLoginResult(error, null)
    }
}
