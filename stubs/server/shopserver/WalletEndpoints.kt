/*
 * The stand-in shop server's part for the payments wallet: the shop's multipass token for its
 * signed-in member (GET /api/wallet/multipass), and the wallet server the payments SDK talks to
 * (/wallet/...): the multipass login, the wallet's settings and theme, the wallet's passcode, SMS
 * codes, credit cards, the member's stored value cards, the offline pay codes a cashier scans and
 * the checkout payments its pay page pays. Its state is WalletState, held by ShopState.wallet.
 */
package shopserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class WalletState {
    data class Card(val uuid: String, val number: String, val brand: String, val expiry: String, var default: Boolean) {
        /** Expired once its month (MM/YY) is over. */
        val expired: Boolean
            get() = expiry.split("/").let { (month, year) ->
                java.time.YearMonth.of(2000 + year.toInt(), month.toInt()).isBefore(java.time.YearMonth.now())
            }
    }

    class Account(val memberId: Long) {
        @Volatile var passcode: String? = null
        @Volatile var wrongPasscodes = 0
        @Volatile var verified = false
        val cards = CopyOnWriteArrayList<Card>()
        @Volatile var sentCode: String? = null
        @Volatile var grantCode: String? = null

        /** Codes sent for a forgotten passcode since the last verified one, and the new passcode awaiting its confirmation. */
        @Volatile var forgetCodes = 0
        @Volatile var newPasscode: String? = null
    }

    data class PayCode(val code: String, val memberId: Long, val cardUuid: String, val expiresAt: Long, @Volatile var amount: Int? = null)

    /** A payment the shop's checkout asks for (its pay link names the code), and the transaction that paid it. */
    data class Payment(val code: String, val amount: Int, @Volatile var transactionId: String? = null)
    data class Transaction(val id: String, val memberId: Long, val code: String, val amount: Int, val cardUuid: String)

    /** Multipass tokens issued and not yet used to log in: token to member. */
    val multipassTokens = ConcurrentHashMap<String, Long>()
    val accessTokens = ConcurrentHashMap<String, Long>()
    val accounts = ConcurrentHashMap<Long, Account>()

    /** Whether a member's first login on a device must be verified with an SMS code. */
    @Volatile var verifyNewLogins = false

    /** SMS codes sent, newest last: what the member's phone received. */
    val sentCodes = CopyOnWriteArrayList<String>()
    val payCodes = ConcurrentHashMap<String, PayCode>()
    @Volatile var payCodeLifetimeMs = 60_000L
    val payments = ConcurrentHashMap<String, Payment>()
    val transactions = ConcurrentHashMap<String, Transaction>()

    /** The wallet's settings (whether it offers biometric unlock) and its theme colour, the same for every member. */
    @Volatile var biometricsEnabled = true
    @Volatile var themeColor = "#2E7D32"

    /** Wrong passcodes allowed before the passcode must be reset. */
    val maxWrongPasscodes = 5

    /** Codes for a forgotten passcode sent before more must wait. */
    val maxForgetCodes = 3

    fun account(memberId: Long): Account = accounts.getOrPut(memberId) { Account(memberId) }

    /** The shop's checkout asks for amount: the code of its pay link. */
    fun newPayment(amount: Int): String = UUID.randomUUID().toString().also { payments[it] = Payment(it, amount) }

    /** The cashier scans a pay code and charges amount to its card; false for an unknown or expired code. */
    fun pay(code: String, amount: Int): Boolean {
        val payCode = payCodes[code] ?: return false
        if (System.currentTimeMillis() > payCode.expiresAt || payCode.amount != null) return false
        payCode.amount = amount
        return true
    }
}

object WalletEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.wallet
        val path = request.path
        if (path == "/api/wallet/multipass") {
            val member = request.member ?: return 200 to mapOf("returnCode" to "API0002")
            val token = UUID.randomUUID().toString()
            state.multipassTokens[token] = member.memberId
            return 200 to mapOf("returnCode" to "API0001", "multipassToken" to token)
        }
        if (!path.startsWith("/wallet/")) return null
        if (path == "/wallet/login") return login(request, state)
        if (path == "/wallet/settings") return 200 to mapOf("biometricsEnabled" to state.biometricsEnabled)
        if (path == "/wallet/theme") return 200 to mapOf("primaryColor" to state.themeColor)
        val memberId = request.exchange.requestHeaders.getFirst("Wallet-Token")?.let { state.accessTokens[it] }
            ?: return 401 to error("TokenExpired", "The wallet session is over")
        val account = state.account(memberId)
        val method = request.method
        return when {
            path == "/wallet/cards" && method == "GET" -> 200 to account.cards.map(::card)
            path == "/wallet/cards" && method == "POST" -> addCard(request, account)
            path.startsWith("/wallet/cards/") && path.endsWith("/default") -> {
                val uuid = path.removePrefix("/wallet/cards/").removeSuffix("/default")
                val card = account.cards.firstOrNull { it.uuid == uuid } ?: return 404 to error("CardNotFound", "No such card")
                if (card.expired) return 400 to error("CardExpired", "The card has expired")
                account.cards.forEach { it.default = it.uuid == uuid }
                200 to mapOf("uuid" to uuid)
            }
            path.startsWith("/wallet/cards/") && method == "DELETE" -> {
                val uuid = path.removePrefix("/wallet/cards/")
                val card = account.cards.firstOrNull { it.uuid == uuid } ?: return 404 to error("CardNotFound", "No such card")
                account.cards.remove(card)
                if (card.default) account.cards.firstOrNull { !it.expired }?.default = true
                200 to mapOf("uuid" to uuid)
            }
            // The member's cards with a stored value (ShopState.cards), the default card marked.
            path == "/wallet/stored-value" -> {
                val member = request.state.sessions.values.firstOrNull { it.memberId == memberId } ?: return 404 to error("MemberNotFound", "No such member")
                val cards = request.state.cards
                200 to cards.cardsOf(member).filter { it.walletAmount != null }.map { card ->
                    val meta = cards.metas.firstOrNull { it.id == card.metaId }
                    mapOf("id" to card.code, "idType" to "MembershipCard", "name" to meta?.title.orEmpty(), "imageUrl" to meta?.imageUrl?.let { "http:$it" },
                        "balance" to card.walletAmount, "default" to (card.code == cards.defaultOf(member)))
                }
            }
            // A member card's stored value: the balance the shop keeps on it (ShopState.cards).
            path.startsWith("/wallet/stored-value/MembershipCard/") -> {
                val code = path.substringAfterLast('/')
                val card = request.state.cards.cards[memberId]?.firstOrNull { it.code == code } ?: return 404 to error("CardNotFound", "No such card")
                200 to mapOf("id" to code, "balance" to (card.walletAmount ?: java.math.BigDecimal.ZERO))
            }
            path == "/wallet/passcode" -> {
                val body = request.body()
                val passcode = body.get("passcode")?.asString.orEmpty()
                val grant = body.get("grantCode")?.takeUnless { it.isJsonNull }?.asString
                when {
                    account.passcode != null && (grant == null || grant != account.grantCode) -> 403 to error("UserStatusIncorrect", "Verify your phone to reset the passcode")
                    !Regex("\\d{6}").matches(passcode) -> 400 to error("PasscodeInvalid", "The passcode is six digits")
                    else -> {
                        account.passcode = passcode
                        account.wrongPasscodes = 0
                        account.grantCode = null
                        200 to mapOf("passcode" to "set")
                    }
                }
            }
            path == "/wallet/passcode/verify" -> {
                val passcode = request.body().get("passcode")?.asString
                when {
                    account.wrongPasscodes >= state.maxWrongPasscodes -> 403 to error("PasscodeRestricted", "Too many wrong passcodes")
                    passcode == account.passcode -> {
                        account.wrongPasscodes = 0
                        200 to mapOf("passcode" to "verified")
                    }
                    else -> {
                        account.wrongPasscodes++
                        val remaining = state.maxWrongPasscodes - account.wrongPasscodes
                        if (remaining == 0) 403 to error("PasscodeRestricted", "Too many wrong passcodes")
                        else 400 to error("PasscodeIncorrect", "Wrong passcode") + ("remaining" to remaining)
                    }
                }
            }
            path.startsWith("/wallet/users/") && path.split('/')[3] != "W$memberId" -> 403 to error("UserStatusIncorrect", "The request is not for this member")
            path.endsWith("/passcode/forget") -> {
                if (account.forgetCodes >= state.maxForgetCodes) return 429 to error("VerifiedCodeTempRestricted", "Too many codes: try again later")
                account.forgetCodes++
                sendCode(state, account)
                200 to mapOf("channel" to (request.body().get("channel")?.asString ?: "SMS"))
            }
            // A new passcode with a verified code's grant: checked and kept, then confirmed and set.
            path.endsWith("/passcode/reset") -> {
                val body = request.body()
                val passcode = body.get("passcode")?.asString.orEmpty()
                when {
                    account.grantCode == null || body.getAsJsonObject("grant")?.get("code")?.asString != account.grantCode -> 403 to error("UserStatusIncorrect", "Verify your phone to reset the passcode")
                    !Regex("\\d{6}").matches(passcode) -> 400 to error("PasscodeInvalid", "The passcode is six digits")
                    body.get("confirm")?.asBoolean != true -> {
                        account.newPasscode = passcode
                        200 to emptyMap<String, Any>()
                    }
                    passcode != account.newPasscode -> 400 to error("PasscodeConfirmedIncorrect", "The passcodes differ")
                    else -> {
                        account.passcode = passcode
                        account.wrongPasscodes = 0
                        account.grantCode = null
                        account.newPasscode = null
                        200 to emptyMap<String, Any>()
                    }
                }
            }
            path.startsWith("/wallet/otp/") && request.body().get("userId")?.asString.let { it != null && it != "W$memberId" } ->
                403 to error("UserStatusIncorrect", "The code is not for this member")
            path == "/wallet/otp/send" -> {
                sendCode(state, account)
                200 to mapOf("channel" to (request.body().get("channel")?.asString ?: "SMS"))
            }
            path == "/wallet/otp/verify" -> {
                val code = request.body().get("code")?.asString
                if (account.sentCode == null) {
                    400 to error("VerifiedCodeInvalid", "The code is no longer valid")
                } else if (code != account.sentCode) {
                    400 to error("VerifiedCodeIncorrect", "The code is incorrect")
                } else {
                    account.sentCode = null
                    account.forgetCodes = 0
                    account.verified = true
                    account.wrongPasscodes = 0
                    account.grantCode = UUID.randomUUID().toString()
                    200 to mapOf("channel" to "SMS", "grantCode" to account.grantCode)
                }
            }
            path.startsWith("/wallet/paycode/status/") -> {
                val payCode = state.payCodes[path.removePrefix("/wallet/paycode/status/")]?.takeIf { it.memberId == memberId }
                    ?: return 404 to error("PayCodeNotFound", "No such pay code")
                val status = when {
                    payCode.amount != null -> "Paid"
                    System.currentTimeMillis() > payCode.expiresAt -> "Expired"
                    else -> "Pending"
                }
                200 to payCode(payCode) + ("status" to status)
            }
            path.startsWith("/wallet/paycode/") -> {
                val uuid = path.removePrefix("/wallet/paycode/")
                val card = account.cards.firstOrNull { it.uuid == uuid && !it.expired } ?: return 400 to error("PayMethodInvalid", "The card can't pay")
                val payCode = WalletState.PayCode("%018d".format(Random.nextLong(1_000_000_000_000_000_000L)), memberId, card.uuid, System.currentTimeMillis() + state.payCodeLifetimeMs)
                state.payCodes[payCode.code] = payCode
                200 to payCode(payCode) + ("status" to "Pending")
            }
            // The wallet's pay page: a checkout's payment, paid with a card of the member's.
            path.startsWith("/wallet/payments/") -> {
                val code = path.removePrefix("/wallet/payments/").removeSuffix("/pay")
                val payment = state.payments[code] ?: return 404 to error("PaymentNotFound", "No such payment")
                if (!path.endsWith("/pay")) return 200 to mapOf("code" to code, "amount" to payment.amount, "transactionId" to payment.transactionId)
                if (payment.transactionId != null) return 400 to error("TransactionExist", "The payment is already paid")
                val uuid = request.body().get("cardUuid")?.asString
                val card = account.cards.firstOrNull { it.uuid == uuid && !it.expired } ?: return 400 to error("PayMethodInvalid", "The card can't pay")
                val transaction = WalletState.Transaction(UUID.randomUUID().toString(), memberId, code, payment.amount, card.uuid)
                state.transactions[transaction.id] = transaction
                payment.transactionId = transaction.id
                200 to transaction(transaction)
            }
            path.startsWith("/wallet/transactions/") -> {
                val transaction = state.transactions[path.removePrefix("/wallet/transactions/")]?.takeIf { it.memberId == memberId }
                    ?: return 404 to error("TransactionNotFound", "No such transaction")
                200 to transaction(transaction)
            }
            else -> 404 to error("NotFound", "no such endpoint: $path")
        }
    }

    /** Sends the member's phone a new code by SMS. */
    private fun sendCode(state: WalletState, account: WalletState.Account) {
        // This stub sends no SMS. It keeps the new six-digit code on the account, where
        // /wallet/otp/verify checks it, and appends it to sentCodes for tests to read in place of
        // the member's phone.
        val code = "%06d".format(Random.nextInt(1_000_000))
        account.sentCode = code
        state.sentCodes += code
    }

    private fun login(request: ShopRequest, state: WalletState): Pair<Int, Any> {
        val token = request.body().get("token")?.asString
        val memberId = token?.let { state.multipassTokens[it] } ?: return 401 to error("TokenExpired", "The multipass token has expired")
        val account = state.account(memberId)
        val accessToken = UUID.randomUUID().toString()
        state.accessTokens[accessToken] = memberId
        if (state.verifyNewLogins && !account.verified) {
            return 403 to error("LoginVerificationRequired", "Verify this login") + ("accessToken" to accessToken) + ("userId" to "W$memberId")
        }
        state.multipassTokens.remove(token)
        return 200 to mapOf("accessToken" to accessToken, "userId" to "W$memberId", "hasPasscode" to (account.passcode != null))
    }

    private fun addCard(request: ShopRequest, account: WalletState.Account): Pair<Int, Any> {
        val body = request.body()
        val number = body.get("number")?.asString.orEmpty()
        val expiry = body.get("expiry")?.asString.orEmpty()
        if (!luhn(number)) return 400 to error("CardNumberInvalid", "The card number is invalid")
        if (!Regex("(0[1-9]|1[0-2])/\\d{2}").matches(expiry)) return 400 to error("CardExpiryInvalid", "The expiry is MM/YY")
        val brand = when (number.first()) {
            '4' -> "visa"
            '5' -> "mastercard"
            '3' -> "jcb"
            else -> "card"
        }
        val card = WalletState.Card(UUID.randomUUID().toString(), number, brand, expiry, default = account.cards.none { it.default })
        if (card.expired) return 400 to error("CardExpired", "The card has expired")
        account.cards += card
        return 200 to card(card)
    }

    private fun luhn(number: String): Boolean = number.length in 13..19 && number.all { it.isDigit() } &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

    private fun card(card: WalletState.Card) = mapOf(
        "uuid" to card.uuid, "number" to "", "bank" to "", "token" to null,
        "installmentSupported" to false, "recurringPaymentSupported" to false,
        "lastFourDigits" to listOf(card.number.take(4), card.number.substring(4, 6) + "**", "****", card.number.takeLast(4)),
        "brand" to card.brand, "default" to card.default, "expiry" to card.expiry, "expired" to card.expired,
    )

    private fun payCode(payCode: WalletState.PayCode) = mapOf(
        "code" to payCode.code, "cardUuid" to payCode.cardUuid, "expiresAt" to payCode.expiresAt, "amount" to (payCode.amount ?: 0),
    )

    private fun transaction(transaction: WalletState.Transaction) =
        mapOf("id" to transaction.id, "code" to transaction.code, "amount" to transaction.amount, "cardUuid" to transaction.cardUuid)

    private fun error(code: String, message: String) = mapOf<String, Any>("code" to code, "message" to message)
}
