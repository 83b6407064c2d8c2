/*
 * The stand-in shop server's sign-in endpoints: members with phone numbers and passwords, their
 * Facebook, LINE and shop third-party accounts, registration, password reset (by SMS or the
 * identity check) and password change, with the return codes the app handles. A sign-in the shop
 * accepts opens a session (ShopState.sessions) and sets it as the "auth" cookie. Their state is
 * LoginState, held by ShopState.login.
 */
package shopserver

import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** What the shop knows of its members' sign-ins. Tests change it while the server runs. */
class LoginState {
    /** A member's sign-in: phone number, password (null: none set yet) and the identity check's details. */
    class Account(
        val cellPhone: String,
        @Volatile var password: String?,
        val member: ShopState.Member,
        val fullName: String = member.fullName,
        val email: String = "",
        val birthday: String = "",
    ) {
        @Volatile var failedAttempts = 0
        @Volatile var locked = false
        @Volatile var phoneVerified = true
        /** Signed in with a password the shop texted: the member sets their own before going on. */
        @Volatile var mustResetPassword = false
    }

    data class Country(val id: Int, val countryCode: String, val aliasCode: String, val name: String)

    val countries = listOf(Country(1, "886", "TW", "Taiwan"), Country(2, "852", "HK", "Hong Kong"))

    val accounts = CopyOnWriteArrayList(
        listOf(Account("0912345678", "secret123", ShopState.Member(1, "M0001", "Member One", 11, 1200), email = "one@example.com", birthday = "1990-05-07")),
    )

    /** Wrong passwords in a row that lock an account. */
    @Volatile var maxFailedAttempts = 5
    @Volatile var passwordMinLength = 6
    @Volatile var passwordMaxLength = 16

    /** The identity check's fields in use before a reset (Name, Email, Birthday); none: reset by SMS. */
    @Volatile var mfaFields = listOf("Name", "Email")

    /** The last text message sent to each phone number. */
    val sms = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The verification code sent to each phone number, and the numbers last called to read theirs out. */
    val checksums = java.util.concurrent.ConcurrentHashMap<String, String>()
    val calls = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Volatile var facebookEnabled = true
    @Volatile var lineEnabled = true
    @Volatile var lineChannelId = "1650000000"
    @Volatile var facebookVerifyCellphone = true
    @Volatile var lineVerifyCellphone = true

    /** Social access tokens of the members' Facebook and LINE accounts: token to phone number. */
    val facebookMembers = java.util.concurrent.ConcurrentHashMap<String, String>()
    val lineMembers = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The shop's own third-party accounts: account to password, and the phone number each is linked to. */
    val thirdPartyPasswords = java.util.concurrent.ConcurrentHashMap(mapOf("shopuser" to "shoppass"))
    val thirdPartyPhones = java.util.concurrent.ConcurrentHashMap(mapOf("shopuser" to "0912345678"))

    /** Tokens the third-party sign-in page (or step) handed out: token to account. */
    val thirdPartyTokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** True: the shop signs its members in with its own accounts (the login screen is the account form). */
    @Volatile var shopAccountSignIn = false

    /** The third-party sign-in page; the login screen shows its button while it is set. */
    @Volatile var thirdPartyAuthUrl: String? = null

    fun account(cellPhone: String?): Account? = accounts.firstOrNull { it.cellPhone == cellPhone }
}

object LoginEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.login
        val query = query(request)
        fun q(name: String) = query[name]
        // Passwords come in the form body, never in the address; read only where they are asked for.
        val form by lazy { form(request) }
        fun f(name: String) = form[name]
        val path = request.path
        return when {
            path == "/api/member/countries" -> 200 to mapOf(
                "returnCode" to "API0001",
                "data" to state.countries.map { mapOf("id" to it.id, "countryCode" to it.countryCode, "aliasCode" to it.aliasCode, "name" to it.name) },
            )
            path == "/api/member/login-settings" -> 200 to code("API0001", data = if (state.lineEnabled) state.lineChannelId else "")
            path == "/api/member/login-layout" -> 200 to emptyList<Any>()
            path == "/api/member/thirdparty/auth-info" -> 200 to (state.thirdPartyAuthUrl?.let {
                mapOf("returnCode" to "API0001", "data" to mapOf("thirdPartyBtnContent" to "Shop account", "authUrl" to it))
            } ?: mapOf("returnCode" to "API0009"))
            path == "/graphql" && request.method == "POST" &&
                request.body().get("operationName")?.asString == "remoteConfig_loginButtonVisibility" -> 200 to mapOf(
                "data" to mapOf("remoteConfig" to mapOf("asAndroidRemoteConfig" to mapOf("loginDisplayConfig" to mapOf(
                    "isEnableFaceBookLogin" to state.facebookEnabled,
                    "isEnableLineLogin" to state.lineEnabled,
                    "isFacebookVerifyCellphone" to state.facebookVerifyCellphone,
                    "isLineVerifyCellphone" to state.lineVerifyCellphone,
                )))),
            )
            path == "/api/member/check-phone" ->
                if (validPhone(q("cellPhone"), q("regionCode"))) 200 to mapOf("returnCode" to "API3701")
                else 200 to mapOf("returnCode" to "API3702", "message" to "The phone number is not valid.")
            path == "/api/member/register-status" -> {
                if (!recaptcha(q("recaptchaToken"))) return 200 to code("API3159", "Please try again.")
                val account = state.account(q("cellPhone"))
                200 to when {
                    account == null -> code("API3029", "This phone number is not a member yet.")
                    account.locked -> code("API3155", "This account is locked. Please reset your password.")
                    !account.phoneVerified -> code("API3022", "Your phone number isn't verified yet. We'll send you a code to verify it.")
                    account.password == null -> code("API3001")
                    else -> code("API3021")
                }
            }
            path == "/api/member/login" -> {
                if (!recaptcha(q("recaptchaToken"))) return 200 to code("API3099", "Please try again.")
                val account = state.account(q("cellPhone")) ?: return 200 to code("API3099", "This phone number is not a member yet.")
                200 to when {
                    account.locked -> code("API3155", "This account is locked. Please reset your password.")
                    !account.phoneVerified -> code("API3024")
                    account.password != f("password") -> {
                        account.failedAttempts++
                        if (account.failedAttempts >= state.maxFailedAttempts) {
                            account.locked = true
                            code("API3155", "This account is locked. Please reset your password.")
                        } else {
                            code("API3092", "The password is wrong.")
                        }
                    }
                    else -> {
                        account.failedAttempts = 0
                        signIn(request, account.member)
                        code("API3091")
                    }
                }
            }
            path == "/api/member/reset-password" -> {
                if (!recaptcha(q("recaptchaToken"))) return 200 to code("API3159", "Please try again.")
                val account = state.account(q("cellPhone")) ?: return 200 to code("API3159", "This phone number is not a member yet.")
                resetPassword(state, account)
                200 to code("API3001")
            }
            path == "/api/member/checksum/send" -> {
                val phone = q("cellPhone").orEmpty()
                if (!validPhone(phone, null) && !validPhone(phone, "TW")) return 200 to code("API3059", "The phone number is not valid.")
                val checksum = (100000..999999).random().toString()
                state.checksums[phone] = checksum
                if (q("byCall") == "true") state.calls += phone else state.sms[phone] = "Your verification code is $checksum"
                200 to code("API3051")
            }
            path == "/api/member/checksum/verify" -> {
                val phone = q("cellPhone").orEmpty()
                if (state.checksums[phone] == null || state.checksums[phone] != q("code")) return 200 to code("API3062", "The verification code is wrong.")
                state.checksums.remove(phone)
                state.account(phone)?.phoneVerified = true
                200 to code("API3061")
            }
            path == "/api/member/phone-dial-verify-status" -> {
                val text = state.sms[q("cellPhone")] ?: return 200 to code("API3049", "No message was sent to this number.")
                200 to code("API3041", data = "We sent a new password by text message to +${q("countryCode")} ${q("cellPhone")}.")
            }
            path == "/api/member/reset-password/mfa" && request.method == "GET" ->
                if (state.mfaFields.isEmpty()) 200 to mapOf("returnCode" to "API3183")
                else 200 to mapOf(
                    "returnCode" to "API3182",
                    "data" to mapOf("multiFactorAuthFields" to listOf("Name", "Email", "Birthday").map { mapOf("fieldName" to it, "isUsing" to (it in state.mfaFields)) }),
                )
            path == "/api/member/reset-password/mfa" && request.method == "POST" -> {
                val body = request.body()
                val account = state.account(body.get("cellPhone")?.asString)
                val given = body.getAsJsonArray("multiFactorAuthFields").associate {
                    val field = it.asJsonObject
                    field.get("fieldName").asString to field.get("value")?.takeUnless { v -> v.isJsonNull }?.asString.orEmpty().trim()
                }
                val expected = account?.let { mapOf("Name" to it.fullName, "Email" to it.email, "Birthday" to it.birthday) }
                if (account != null && expected != null && state.mfaFields.all { given[it].equals(expected[it], ignoreCase = true) }) {
                    resetPassword(state, account)
                    200 to mapOf("returnCode" to "API3191", "message" to "A new password was sent to your phone.")
                } else {
                    200 to mapOf("returnCode" to "API3192", "message" to "The details do not match our records.")
                }
            }
            path == "/api/member/password/rules" -> 200 to mapOf(
                "data" to mapOf(
                    "minNumber" to state.passwordMinLength,
                    "maxNumber" to state.passwordMaxLength,
                    "description" to listOf("${state.passwordMinLength} to ${state.passwordMaxLength} characters", "Letters and digits"),
                ),
            )
            path == "/api/member/password/force-reset" -> {
                val account = request.member?.let { member -> state.accounts.firstOrNull { it.member.memberId == member.memberId } }
                    ?: return 200 to code("API3179", "Please sign in again.")
                if (request.method == "GET") return 200 to code("API0001", data = account.mustResetPassword.toString())
                val newPassword = f("newPassword").orEmpty()
                200 to when {
                    f("currentPassword") != null && account.password != f("currentPassword") -> code("API3172", "The current password is wrong.")
                    newPassword.length !in state.passwordMinLength..state.passwordMaxLength ||
                        !newPassword.any(Char::isLetter) || !newPassword.any(Char::isDigit) ->
                        code("API3173", "The new password does not follow the rules.")
                    else -> {
                        account.password = newPassword
                        account.mustResetPassword = false
                        code("API3171", "Your password was changed.")
                    }
                }
            }
            path == "/api/member/password" && request.method == "POST" -> {
                val account = request.member?.let { member -> state.accounts.firstOrNull { it.member.memberId == member.memberId } }
                    ?: return 200 to code("API3179", "Please sign in again.")
                val newPassword = f("newPassword").orEmpty()
                200 to when {
                    account.password != f("currentPassword") -> code("API3172", "The current password is wrong.")
                    newPassword.length !in state.passwordMinLength..state.passwordMaxLength ||
                        !newPassword.any(Char::isLetter) || !newPassword.any(Char::isDigit) ->
                        code("API3173", "The new password does not follow the rules.")
                    else -> {
                        account.password = newPassword
                        code("API3171", "Your password was changed.")
                    }
                }
            }
            path == "/api/member/facebook/register-status" -> 200 to when {
                state.facebookMembers.containsKey(q("accessToken")) -> code("API3101")
                state.facebookVerifyCellphone -> code("API3102")
                else -> code("API3103")
            }
            path == "/api/member/facebook/login" ->
                socialMember(state, state.facebookMembers[q("facebookToken")])?.let {
                    signIn(request, it.member)
                    200 to code("API3141")
                } ?: (200 to code("API3149", "This Facebook account is not a member yet."))
            path == "/api/member/social/register-status" -> 200 to mapOf(
                "returnCode" to if (state.lineMembers.containsKey(q("token"))) "API3502" else "API3503",
            )
            path == "/api/member/line/login" ->
                socialMember(state, state.lineMembers[q("lineToken")])?.let {
                    signIn(request, it.member)
                    200 to mapOf("returnCode" to "API3341")
                } ?: (200 to mapOf("returnCode" to "API3340", "message" to "This LINE account is not a member yet."))
            path == "/api/member/social/login-or-register" -> {
                val token = request.body().getAsJsonObject("data").get("lineToken").asString
                if (state.lineMembers.containsKey(token)) return 200 to mapOf("returnCode" to "API3322")
                val account = newAccount(state, "line-$token")
                state.lineMembers[token] = account.cellPhone
                signIn(request, account.member)
                200 to mapOf("returnCode" to "API3343", "isThirdPartyNewRegistered" to true, "data" to mapOf("lineData" to mapOf("isSync" to false, "isRunOut" to false)))
            }
            path == "/api/member/facebook/register" || path == "/api/member/line/register" -> {
                val cellPhone = q("cellPhone").orEmpty()
                val token = q("accessToken").orEmpty()
                val members = if (path.contains("facebook")) state.facebookMembers else state.lineMembers
                when {
                    token.isEmpty() -> 200 to code("API3319", "Please sign in again.")
                    !validPhone(cellPhone, "TW") -> 200 to mapOf("returnCode" to "API3313", "message" to "The phone number is not valid.")
                    state.account(cellPhone) != null -> 200 to mapOf("returnCode" to "API3314")
                    else -> {
                        val account = newAccount(state, cellPhone)
                        members[token] = cellPhone
                        signIn(request, account.member)
                        200 to mapOf("returnCode" to "API3311")
                    }
                }
            }
            path == "/api/member/thirdparty/register-status" -> 200 to thirdPartyStatus(request, state, query, f("password"))
            path == "/api/member/thirdparty/login" -> {
                val account = state.thirdPartyTokens.remove(q("accessToken"))
                val member = account?.let { state.account(state.thirdPartyPhones[it]) }
                    ?: return 200 to code("API3209", "Please sign in with your shop account again.")
                signIn(request, member.member)
                200 to code("API3201")
            }
            path == "/api/member/thirdparty/phone" -> {
                val account = state.thirdPartyTokens[q("token")] ?: return 200 to mapOf("returnCode" to "API3219", "message" to "Please sign in with your shop account again.")
                val cellPhone = q("cellPhone").orEmpty()
                when {
                    !validPhone(cellPhone, "TW") -> 200 to mapOf("returnCode" to "API3212", "message" to "The phone number is not valid.")
                    state.account(cellPhone) != null -> {
                        state.thirdPartyPhones[account] = cellPhone
                        200 to mapOf("returnCode" to "API3213")
                    }
                    else -> 200 to mapOf("returnCode" to "API3211")
                }
            }
            else -> null
        }
    }

    /** The shop's third-party account: by account and password (API320x), or by a token its page gave (API324x). */
    private fun thirdPartyStatus(request: ShopRequest, state: LoginState, query: Map<String, String>, password: String?): Map<String, Any?> {
        val token = query["accessToken"]
        if (token != null) {
            val account = state.thirdPartyTokens[token] ?: return mapOf("returnCode" to "API3243", "message" to "Your shop account sign-in has expired.")
            if (state.thirdPartyPhones[account] == null) return mapOf("returnCode" to "API3242", "data" to mapOf("token" to token))
            val session = "tp-session-${state.thirdPartyTokens.size}-$account"
            state.thirdPartyTokens[session] = account
            return mapOf("returnCode" to "API3241", "data" to mapOf("token" to session, "isThirdPartyNewRegistered" to false))
        }
        val account = query["account"]
        if (account == null || state.thirdPartyPasswords[account] != password) return mapOf("returnCode" to "API3203")
        val member = state.account(state.thirdPartyPhones[account])
        if (member == null) {
            val step = "tp-step-$account"
            state.thirdPartyTokens[step] = account
            return mapOf("returnCode" to "API3202", "data" to mapOf("token" to step))
        }
        signIn(request, member.member)
        return mapOf("returnCode" to "API3201")
    }

    private fun socialMember(state: LoginState, cellPhone: String?) = cellPhone?.let { state.account(it) }

    private fun newAccount(state: LoginState, cellPhone: String): LoginState.Account {
        val id = (state.accounts.maxOfOrNull { it.member.memberId } ?: 0) + 1
        return LoginState.Account(cellPhone, null, ShopState.Member(id, "M%04d".format(id), "Member $id", 10 + id, 0)).also { state.accounts += it }
    }

    /** A new password, texted to the member; the account is unlocked. */
    private fun resetPassword(state: LoginState, account: LoginState.Account) {
        val password = "reset" + (1000..9999).random()
        account.password = password
        account.failedAttempts = 0
        account.locked = false
        account.mustResetPassword = true
        state.sms[account.cellPhone] = "Your new password is $password"
    }

    /** Opens a session for member and sets it as the "auth" cookie of the answer. */
    private fun signIn(request: ShopRequest, member: ShopState.Member) {
        val token = "session-${member.memberId}-${request.state.sessions.size + 1}"
        request.state.sessions[token] = member
        request.exchange.responseHeaders.add("Set-Cookie", "auth=$token; Path=/; HttpOnly")
    }

    /** Taiwan's mobile numbers are 09 and eight digits; others six to twelve digits. */
    private fun validPhone(cellPhone: String?, regionCode: String?): Boolean =
        if (regionCode.equals("TW", ignoreCase = true)) cellPhone.orEmpty().matches(Regex("09\\d{8}"))
        else cellPhone.orEmpty().matches(Regex("\\d{6,12}"))

    /** The reCAPTCHA stand-in's tokens; a call without one is refused. */
    private fun recaptcha(token: String?) = token?.startsWith("recaptcha-") == true

    private fun code(returnCode: String, message: String = "", data: String? = null) =
        mapOf("ReturnCode" to returnCode, "Message" to message, "Data" to data)

    private fun query(request: ShopRequest): Map<String, String> = decode(request.exchange.requestURI.rawQuery.orEmpty())

    /** The request's form-encoded body. */
    private fun form(request: ShopRequest): Map<String, String> = decode(request.exchange.requestBody.reader().readText())

    private fun decode(text: String): Map<String, String> =
        text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
