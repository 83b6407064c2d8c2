/*
 * Drives the checkout screen from a calculated shopping cart. fetchShoppingCart requests the cart
 * and routes its return code to a dialog, message, error or notice; for API5011 without a message
 * it goes straight to renderCheckout. renderCheckout pushes the checkout message, pay-type items,
 * shipping-type items, the fee or in-progress state, the cart and the area label with total
 * payment to the view, in that order. Separately, getPaymentAppInfo turns a pay type into a
 * package name and minimum version that isPaymentAppInstalled checks against the device, and the
 * companion maps the PX Pay Plus upgrade status to a PaymentAppResult.
 */
package app.checkout.payment

import androidx.annotation.VisibleForTesting
import api.ApiReturnCode
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import app.globalization.PaymentType
import shipping.ShippingProfileType
import shoppingcart.R
import java.math.BigDecimal
import java.util.ArrayList

class CheckoutPresenter(
    val mView: CheckoutView,
    val mRepository: DataManagerHolder
) {
    var lastCheckedIndex = 0
    var retryCount = 0

    /** The view and repository, under the names the payment steps use. */
    val view: CheckoutView get() = mView
    val repository: DataManagerHolder get() = mRepository

    /** Whether the pay type's app is on the device at its least supported version; true when it needs none. */
    fun isPaymentAppInstalled(info: PaymentAppInfo?): Boolean {
        // A pay type with no app to check counts as installed, so callers can go on without it.
        if (info == null) return true
        return try {
            @Suppress("DEPRECATION")
            val packageInfo = AppConfig.context.packageManager.getPackageInfo(info.packageName, 0)
            // Passes only when the installed versionCode is at least the minimum; with a minimum
            // of 0, any installed version passes.
            @Suppress("DEPRECATION")
            packageInfo.versionCode >= info.minSupportVersion
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Each upgrade status from the API becomes a one-item Flowable through UpgradeStatusMapper,
     * which gets the presenter so it can clear the view's loading state on the not-upgraded path.
     */
    companion object {
        /** Whether the member's PX Pay was upgraded to PX Pay Plus: go on (Resume), else not installed. */
        @JvmStatic
        fun isInstalledPXPlus(presenter: CheckoutPresenter): io.reactivex.Flowable<PaymentAppResult> =
            api.ApiServiceLocator.getApi().getPXPayPlusUpgradeStatus()
                .compose(Rxjava2Utils.applySchedulers())
                .flatMap { UpgradeStatusMapper(presenter)(it) }
    }

    /**
     * Outcomes emitted by this package's helpers: ResumeAction, PaymentAppCallback.onResume and an
     * upgraded status give Resume, a failed upgrade gives PaymentAppNotInstalled,
     * onPaymentAppInvalid gives PaymentAppNotInvalid, and DoNothingAction gives DoNothing.
     */
    enum class PaymentAppResult {
        Resume,
        PaymentAppNotInstalled,
        PaymentAppNotInvalid,
        DoNothing
    }

    fun fetchShoppingCart() {
        mView.setLoading(true)

        mRepository.dataSource
            ?.calculateShoppingCart({ shoppingCartV4 ->
                mView.setLoading(false)

                // Codes not listed here only clear the loading state and show nothing else.
                when (ApiReturnCode.from(shoppingCartV4.returnCode)) {
                    ApiReturnCode.API5011 -> {
                        val message = shoppingCartV4.getMessage()
                        // hasMessage is true only for a non-null, non-empty message, so an empty
                        // one renders the cart directly.
                        var hasMessage = false
                        if (message != null) {
                            hasMessage = message.isNotEmpty()
                        }

                        if (hasMessage) {
                            // The listener keeps this presenter and the cart, so confirming the
                            // dialog can act on this same cart.
                            mView.showDialog(message, ConfirmShoppingCartClickListener(this, shoppingCartV4))
                        } else {
                            renderCheckout(shoppingCartV4)
                        }
                    }
                    ApiReturnCode.API5012 -> {
                        val message = shoppingCartV4.getMessage()
                        mView.showMessage(message)
                    }
                    ApiReturnCode.API5015 -> {
                        // This code shows a fixed string resource and ignores the server message.
                        mView.showErrorMessage(mView.getString(R.string.shoppingcart_no_available_checkout_period_salepage_hint))
                    }
                    ApiReturnCode.API5019 -> {
                        val message = shoppingCartV4.getMessage()
                        mView.showNotice(message)
                    }
                    else -> {
                    }
                }
            }, ErrorListenerAdapter({ code, message, e ->
                mView.showValidationError(code, message)
                mView.showError(message, e)
            }))
    }

    /**
     * Package to look up on the device and the lowest versionCode accepted for it.
     */
    data class PaymentAppInfo(
        val packageName: String,
        val minSupportVersion: Int
    )

    /**
     * Returns null when the pay type has no PaymentType or its configured app has no package name.
     * A missing minSupportVersion becomes 0, so any installed version is accepted.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getPaymentAppInfo(payType: StatisticsTypeDef): PaymentAppInfo? {
        val paymentType = PaymentType.fromStatisticsTypeDef(payType)
        var packageName: String? = null
        var minSupportVersion = 0
        if (paymentType != null) {
            packageName = AppConfig.getPaymentApp(paymentType)?.packageName
            minSupportVersion = AppConfig.getPaymentApp(paymentType)?.minSupportVersion ?: 0
        }
        if (packageName == null) {
            return null
        }
        return PaymentAppInfo(packageName, minSupportVersion)
    }

    /**
     * Falls back to a new empty cart, so callers never get null.
     */
    fun getShoppingCart(): ShoppingCartV4 {
        return mRepository.dataManager.getShoppingCart()
            ?: ShoppingCartV4()
    }

    /**
     * Builds one item per displayed pay type. An item is selected when its statisticsTypeDef
     * matches the selected group's, and for CreditCardInstallment the installment id must match
     * too. Example: if installment id 3 is selected and the list holds installment ids 3 and 6,
     * only the id 3 item is selected, while other pay types match on type alone.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showPaymentTypes(shoppingCartV4: ShoppingCartV4) {
        val paymentTypes = ArrayList<PayTypeItem>()
        val displayPayTypeList = shoppingCartV4.shoppingCartData?.checkoutType?.displayPayTypeList
            ?: emptyList()
        val selectedPayType = shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup

        val iterator = displayPayTypeList.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            val payTypeItem = PayTypeItem(element)
            if (selectedPayType != null) {
                payTypeItem.selected = selectedPayType.statisticsTypeDef == element.statisticsTypeDef &&
                    (selectedPayType.statisticsTypeDef != "CreditCardInstallment" ||
                        selectedPayType.installmentType.id == element.installmentType.id)
            } else {
                payTypeItem.selected = false
            }
            // Every item gets the same designated promotion id, or 0 when none is set.
            payTypeItem.selectedId = shoppingCartV4.shoppingCartData?.selectedDesignatePaymentPromotionId ?: 0
            paymentTypes.add(payTypeItem)
        }
        mView.showFreeGiftTitles(paymentTypes)
    }

    /**
     * Oversea entries are split into one item per delivery type, each selected by that delivery
     * type's own flag. Other entries are selected when the profile type matches and the selected
     * area id is either null or equal. Example: a selected group of the same profile type with a
     * null area id selects every entry of that type whatever its area.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showShippingTypes(shoppingCartV4: ShoppingCartV4) {
        val displayShippingTypes = ArrayList<ShippingTypeItem>()
        // The coupon whose slave id equals the selected shipping coupon slave id, or null when
        // none matches; it is attached to every item.
        val eCoupon = shoppingCartV4.shoppingCartData?.let { shoppingCartData ->
            val selectedShippingECoupon = shoppingCartData.selectedShippingECouponSlaveId
            shoppingCartData.shippingCouponDetailList?.firstOrNull { it.getSlaveId() == selectedShippingECoupon }
        }
        val displayShippingTypeList = shoppingCartV4.shoppingCartData?.checkoutType?.displayShippingTypeList
            ?: emptyList()
        val selectedDisplayShippingType = shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup
        val shouldExpand = shoppingCartV4.shoppingCartData?.selectedShippingArea?.local ?: false

        for (displayShippingType in displayShippingTypeList) {
            if (ShippingProfileType.fromTypeDef(displayShippingType.shippingProfileTypeDef) == ShippingProfileType.Oversea) {
                // Oversea shipping is listed as one item per delivery type
                for (deliveryType in displayShippingType.deliveryTypeList) {
                    // Builds a one-delivery-type copy that carries that delivery type's fees and
                    // the parent's promotions, never marked as recommended; expanded is left unset
                    // for these items.
                    val singleShippingType = DisplayShippingType().apply {
                        this.shippingProfileTypeDef = deliveryType.shippingProfileTypeDef
                        this.totalFee = deliveryType.totalFee
                        this.fee = deliveryType.fee
                        this.isRecommand = false
                        this.payShippingPromotionList = displayShippingType.payShippingPromotionList
                        this.deliveryTypeList = ArrayList<DeliveryType>().apply {
                            add(deliveryType)
                        }
                        this.totalPromotionDiscount = displayShippingType.totalPromotionDiscount
                    }

                    val shippingTypeItem = ShippingTypeItem(singleShippingType).apply {
                        this.selected = deliveryType.isSelected
                        this.couponDetail = eCoupon
                    }
                    displayShippingTypes.add(shippingTypeItem)
                }
            } else {
                val shippingTypeItem = ShippingTypeItem(displayShippingType)

                if (selectedDisplayShippingType != null) {
                    shippingTypeItem.selected = selectedDisplayShippingType.shippingProfileTypeDef == displayShippingType.shippingProfileTypeDef &&
                        (selectedDisplayShippingType.shippingAreaId == null ||
                            selectedDisplayShippingType.shippingAreaId == displayShippingType.shippingAreaId)
                } else {
                    shippingTypeItem.selected = false
                }

                // Non-oversea items are expanded only when the selected area is local; a missing
                // area gives false.
                shippingTypeItem.expanded = shouldExpand
                shippingTypeItem.couponDetail = eCoupon
                displayShippingTypes.add(shippingTypeItem)
            }
        }

        mView.showFreeGiftList(displayShippingTypes)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderCheckout(shoppingCartV4: ShoppingCartV4) {
        // For FreeOfCharge the message is the view's payProcessId, followed by a newline and the
        // display message when one exists. Example: payProcessId P1 and display message Done give
        // P1, a newline, then Done.
        var message: String = if (shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
            val transactionIdentifier = mView.payProcessId
            val processMessage = shoppingCartV4.getShoppingCartData().getCheckoutType()
                .getDisplayMessage()

            if (!processMessage.isNullOrEmpty()) {
                "$transactionIdentifier\n$processMessage"
            } else {
                transactionIdentifier
            }
        } else {
            // Other pay types show the display message, or an empty message when it is null.
            shoppingCartV4.shoppingCartData.checkoutType.displayMessage ?: ""
        }

        mView.showCheckoutMessage(message)
        // The message is shown first, then the pay and shipping lists are built from the same
        // cart.
        showPaymentTypes(shoppingCartV4)
        showShippingTypes(shoppingCartV4)

        shoppingCartV4.shoppingCartData.apply {
            val profileTypeDef =
                selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
            // Only the first selected delivery type's original fee type is used.
            val feeTypeDef = selectedCheckoutShippingTypeGroup?.deliveryTypeList?.firstOrNull { it.isSelected }?.originalFeeTypeDef
            // The fee view with area name and total weight is shown for Oversea shipping or weight
            // billing; otherwise the pay-in-progress state is shown.
            if (profileTypeDef == "Oversea" ||
                feeTypeDef == FeeTypeDef.WeightBilling.value
            ) {
                val areaName = selectedShippingArea.name
                mView.showFee(areaName, totalWeight)
            } else {
                mView.showPayInProgress()
            }

            mView.showShoppingCart(shoppingCartV4.shoppingCartData)

            val displayShippingType = checkoutType?.displayShippingTypeList
            // When the area shows its delivery type, the name of a selected Oversea delivery type
            // is put in brackets after the area name. With several matches the last one wins.
            // Example: area Tokyo with Air selected gives Tokyo(Air).
            val showArea = if (selectedShippingArea?.isDisplayDeliveryType == true) {
                var oversea: String? = null
                displayShippingType?.forEach {
                    it.deliveryTypeList?.forEach { deliveryType ->
                        if (deliveryType.shippingProfileTypeDef == "Oversea" && deliveryType.isSelected) {
                            oversea = deliveryType.typeName
                        }
                    }
                }
                if (oversea.isNullOrEmpty()) {
                    selectedShippingArea?.name ?: ""
                } else {
                    "${selectedShippingArea?.name ?: ""}(${oversea})"
                }
            } else {
                // Only the first displayed shipping type decides: digital delivery gets an empty
                // label, and anything else gets the area name.
                when (displayShippingType?.first()?.shippingProfileTypeDef.let { ShippingProfileType.fromTypeDef(it) }) {
                    ShippingProfileType.DigitalDelivery -> {
                        ""
                    }
                    else -> {
                        selectedShippingArea?.name ?: ""
                    }
                }
            }
            // A missing total payment is shown as zero.
            mView.showPayAmount(showArea, shoppingCartV4.shoppingCartData?.totalPayment ?: BigDecimal.ZERO)
        }
    }
}
