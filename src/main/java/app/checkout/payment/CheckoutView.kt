/*
 * Declares the screen operations that the checkout presenter and its payment steps call to show
 * prices, dialogs, messages and loading state.
 */
package app.checkout.payment

import android.content.DialogInterface
import androidx.annotation.StringRes
import apierror.ApiErrorHandler
import com.torlanix.data.model.shoppingcart.v4.PayProcessResult as ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import overweight.OverweightStrategy
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import java.math.BigDecimal

interface CheckoutView {

    val payProcessId: String

    fun handleResult(requestCode: Int, resultCode: String): Boolean

    /**
     * PayRequestStep calls this with the statistics type's value when the result is
     * PaymentAppNotInvalid; the two-argument showError below is a separate overload.
     */
    fun showError(messageType: String)

    fun showCheckoutInfo(strategy: OverweightStrategy)

    fun showFee(tag: String, overweightTotalPrice: BigDecimal)

    fun showToastMessage(localizeErrorMessage: String)

    fun showPayAmount(tag: String, totalPrice: BigDecimal)

    /**
     * Declared to throw TPDEasyWalletException, so Java callers must catch it, while Kotlin
     * callers are not forced to.
     */
    @Throws(TPDEasyWalletException::class)
    fun launchPayProcess(
        statisticsType: StatisticsTypeDef,
        paymentAppCallback: PaymentAppCallback
    )

    fun showError(message: String, e: Throwable)

    fun showValidationError(errorType: ApiErrorHandler.ErrorType, message: String)

    fun showNotice(message: String)

    fun showFreeGiftTitles(freeGiftTitleList: ArrayList<PayTypeItem>)

    fun showMessage(message: String)

    /**
     * PayRequestStep passes an empty package name when no payment app info is available.
     */
    fun showPayAppMessage(payTypeName: String, packageName: String)

    fun showErrorMessage(message: String)

    /**
     * PaymentSubscriber calls this on API0001, passing the selected pay type group's statistics
     * type along with the presenter's retry count and last checked index.
     */
    fun showPayResultDialog(
        returnCode: ReturnCode,
        statisticsTypeDef: String,
        retryCount: Int,
        lastCheckedIndex: Int
    )

    /**
     * PaymentSubscriber calls this on API0006 with the same arguments as the result dialog.
     */
    fun showPayErrorDialog(
        returnCode: ReturnCode,
        statisticsTypeDef: String,
        retryCount: Int,
        lastCheckedIndex: Int
    )

    fun showPayFailure()

    fun showPaymentAppNotInstalled()

    fun showPayInProgress()

    fun getString(@StringRes resourceTextId: Int): String

    /**
     * PayRequestStep sets this to true before the pay request, and PaymentSubscriber sets it to
     * false when the request completes.
     */
    fun setLoading(b: Boolean)

    fun showDialog(messageString: String, deleteClickListener: DialogInterface.OnClickListener)

    fun showShoppingCart(shoppingCartData: ShoppingCartData)

    fun showCheckoutMessage(message: String)

    fun showFreeGiftList(freeGiftPromotionList: ArrayList<ShippingTypeItem>)
}
