/*
 * Each class binds the arguments for one wallet page into a no-argument function. Invoking it
 * builds a CheckRequest for its CheckMode and starts the screen through the owner's launcher, and
 * the result goes to the owner's callback as ResultHost describes. shouldVerify and shouldWelcome
 * fill the request's isPayOutOfCOs and isTransferFunds, in that order.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CheckMode
import com.payments91app.sdk.wallet.WalletIdType

/** Opens the wallet's payment page for this URL, logged in with the token. */
class OpenPayWithUrlLambda(
    private val owner: ResultHost,
    private val token: String,
    private val url: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Only this page carries a URL; id and idType stay null.
        owner.launcher.launch(CheckRequest(token, CheckMode.PayWithUrl, shouldVerify, shouldWelcome, url = url))
    }
}

/** Opens the wallet's trades history. */
class OpenTradesHistoryLambda(
    private val owner: ResultHost,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        // No URL or id: the request holds only the token, mode and two flags.
        owner.launcher.launch(CheckRequest(token, CheckMode.TradesHistory, shouldVerify, shouldWelcome))
    }
}

/** Opens the wallet's offline payment (the member's pay code). */
class OpenMemberCardsLambda(
    private val owner: ResultHost,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Same request shape as the trades page, with CheckMode.PayOffline.
        owner.launcher.launch(CheckRequest(token, CheckMode.PayOffline, shouldVerify, shouldWelcome))
    }
}

/** Opens the stored value of the card with this id. */
class OpenStoredValueLambda(
    private val owner: ResultHost,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
    private val id: String?,
    private val idType: WalletIdType,
) : () -> Unit {
    override fun invoke() {
        // idType travels as the enum constant's name string, and id may be null.
        owner.launcher.launch(CheckRequest(token, CheckMode.StoredValue, shouldVerify, shouldWelcome, id = id, idType = idType.name))
    }
}

/** Opens the wallet's management page (its payment methods). */
class OpenCouponLambda(
    private val owner: ResultHost,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        // CheckMode.Manage, with no URL or id.
        owner.launcher.launch(CheckRequest(token, CheckMode.Manage, shouldVerify, shouldWelcome))
    }
}
