package tappay

/* Stand-in of TapPay's SDK (tech.cherri.tpdirect, served by no registry), under the names the app gives it. */

enum class ServerType { Sandbox, Production }

enum class CardType { Visa, MasterCard, JCB, AmericanExpress, UnionPay }

enum class AuthMethod { PanOnly, Cryptogram3DS }

/** The cards and authentication a Google Pay merchant takes. */
class GooglePayMerchant {
    var supportedNetworks: Array<CardType> = emptyArray()
    var supportedAuthMethods: Array<AuthMethod> = emptyArray()
}

/** What the payment sheet asks the payer for. */
class ConsumerSettings {
    var requirePhoneNumber = false
    var requireShippingAddress = false
    var requireEmail = false
}

/** The TapPay app this process pays through. */
object TapPaySetup {
    var appId: Int? = null
        private set
    var appKey: String? = null
        private set
    var serverType: ServerType? = null
        private set

    @JvmStatic
    fun initInstance(appId: Int, context: android.content.Context, appKey: String, serverType: ServerType) {
        this.appId = appId
        this.appKey = appKey
        this.serverType = serverType
    }
}
