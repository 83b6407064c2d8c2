/*
 * The stand-in shop server's phone verification for the signed-in member (api/member/phone-verify):
 * /code sends a new six-digit code to the number (the text message lands in LoginState.sms), and a
 * POST with the code verifies the number when it is the last code sent to it, else refuses it with
 * API0009 and a message. State: PhoneVerifyState, held by ShopState.phoneVerify.
 */
package shopserver

import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** The codes sent, by "+country number", and each member's verified number. Tests change it while the server runs. */
class PhoneVerifyState {
    val codes = ConcurrentHashMap<String, String>()
    val verified = ConcurrentHashMap<Long, String>()
}

object PhoneVerifyEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (!request.path.startsWith("/api/member/phone-verify")) return null
        val member = request.member ?: return 200 to answer("API0002", "Please sign in again.")
        val query = request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val phone = query["cellPhone"].orEmpty()
        val number = "+${query["countryCode"].orEmpty()} $phone"
        val state = request.state.phoneVerify
        return when (request.path) {
            "/api/member/phone-verify/code" -> {
                val code = "%06d".format(Random.nextInt(1_000_000))
                state.codes[number] = code
                request.state.login.sms[phone] = "Your verification code is $code."
                val registered = request.state.login.accounts.any { it.cellPhone == phone && it.member.memberId != member.memberId }
                200 to answer("API0001", data = if (registered) "Registered" else "")
            }
            "/api/member/phone-verify" ->
                if (state.codes[number] != null && state.codes[number] == query["code"]) {
                    state.codes.remove(number)
                    state.verified[member.memberId] = number
                    200 to answer("API0001")
                } else 200 to answer("API0009", "The verification code is wrong.")
            else -> 404 to mapOf("message" to "no such endpoint: ${request.path}")
        }
    }

    private fun answer(returnCode: String, message: String = "", data: String? = null) =
        mapOf("ReturnCode" to returnCode, "Message" to message, "Data" to data)
}
