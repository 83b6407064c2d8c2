/*
 * Adds one interceptor to the client. It stamps each request with language and currency headers
 * from LocaleHelper and adds a bearer token when MemberProfile holds one. It stores a new token
 * when a reply sets an auth cookie.
 */
package network

import com.torlanix.base.config.AppConfig
import locale.LocaleHelper
import member.MemberProfile
import okhttp3.OkHttpClient

/**
 * Builds the HTTP client of the shop's API: every request says the app's language and currency,
 * and carries the member's session token while one is signed in; a sign-in's answer sets it.
 */
object HttpClientFactory {
    fun create(): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val client = LocaleHelper.apiClient
                // Read fresh on each request, so a token saved from one reply is sent from the
                // next call on.
                val token = MemberProfile(AppConfig.context).token
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Accept-Language", client.language())
                        .header("X-Currency", client.currency())
                        .apply { if (token.isNotEmpty()) header("Authorization", "Bearer $token") }
                        .build(),
                ).also { response ->
                    // A sign-in the shop accepts sets the member's session cookie; it is kept as the token.
                    response.headers("Set-Cookie").firstOrNull { it.startsWith("auth=") }?.let {
                        // Keeps the text between auth= and the first semicolon: "auth=XYZ; Path=/"
                        // stores XYZ.
                        MemberProfile(AppConfig.context).token = it.substringAfter("auth=").substringBefore(';')
                    }
                }
            }
            .build()
}
