/*
 * The stand-in shop server's e-invoice carrier code endpoint (api/member/carrier): GET gives the
 * signed-in member's carrier code, POST saves a new one when it is a mobile barcode ("/" and seven
 * of 0-9, A-Z, ".", "+", "-"), else refuses it with API0009 and a message. State: CarrierState,
 * held by ShopState.carrier.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** The members' carrier codes, by member id; a member starts with none. Tests change it while the server runs. */
class CarrierState {
    val codes = ConcurrentHashMap<Long, String>()
}

object CarrierEndpoints : ShopEndpoints {
    private val mobileBarcode = Regex("^/[0-9A-Z.+-]{7}$")

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (request.path != "/api/member/carrier") return null
        val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please sign in again.")
        val codes = request.state.carrier.codes
        if (request.method == "POST") {
            val code = request.body().get("carrierCode")?.asString.orEmpty()
            if (!mobileBarcode.matches(code)) {
                return 200 to mapOf("returnCode" to "API0009", "message" to "A carrier code is \"/\" and 7 letters, digits or . + -")
            }
            codes[member.memberId] = code
        }
        return 200 to mapOf("returnCode" to "API0001", "carrierCode" to codes[member.memberId].orEmpty())
    }
}
