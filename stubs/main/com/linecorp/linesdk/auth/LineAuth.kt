/*
 * Stand-in for the LINE SDK's sign-in parameters and result (see ../LineSdk.kt).
 */
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.Scope

/** The parameters of a LINE sign-in, made with the builder c_2 (a: the scopes, b: the bot prompt). */
class LineAuthenticationParams(builder: c_2) {
    val scopes: List<Scope> = builder.a
    val botPrompt: b_2? = builder.b

    class c_2 {
        @JvmField var a: List<Scope> = emptyList()
        @JvmField var b: b_2? = null
    }

    /** Whether LINE asks the member to add the shop's account as a friend. */
    enum class b_2 { normal, aggressive }

    /** The same, under the SDK's public name. */
    enum class BotPrompt { normal, aggressive }

    /** The parameters' builder under the SDK's public names: the scopes and the bot prompt. */
    class Builder {
        private val builder = c_2()

        /**
         * This builder has no nonce or uiLocale, which the SDK's offers.
         */
        fun scopes(scopes: List<Scope>): Builder = apply { builder.a = scopes }

        fun botPrompt(prompt: BotPrompt): Builder = apply { builder.b = b_2.valueOf(prompt.name) }

        fun build(): LineAuthenticationParams = LineAuthenticationParams(builder)
    }
}

/** How a LINE sign-in ended: a the code, f the credential on success. */
class LineLoginResult(@JvmField val a: LineApiResponseCode, @JvmField val f: LineCredential?)
