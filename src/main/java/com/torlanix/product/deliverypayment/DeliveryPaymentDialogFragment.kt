/*
 * Fills a bottom sheet once its view exists. It loads the sale page's main info and extras, then
 * adds shipping rows, a payment options view with one row per pay type, a shipping coupons row and
 * a close row. The load runs in the view's lifecycle scope, so it stops when the view is
 * destroyed. Every row goes into the sheet view that onCreateContentView made.
 */
package com.torlanix.product.deliverypayment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.handlers.CmsResourceIds
import app.handlers.StringResources
import app.payment.views.CouponListClickListener
import app.payment.views.DialogClickListener
import app.payment.views.PaymentOptionsView
import app.payment.views.PaymentStrategy
import app.shoppingcart.registration.DrawableResourceIds
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductSheetRows
import com.torlanix.product.SalePageRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import solrono.ShippingType

/** The sale page's ways to ship and to pay (the payment options view), with the banks' instalment plans. */
class DeliveryPaymentDialogFragment : NyBottomSheetDialogFragment(), PaymentStrategy {
    /**
     * Must be set before the view is created, because its salePageId decides what is loaded.
     */
    @JvmField var salePageWrapper: SalePageWrapper? = null

    /** What the sheet's close row does (DialogClickListener): it closes the sheet unless its opener says otherwise. */
    var dismissListener: DismissListener? = DismissListener { dismiss() }

    fun interface DismissListener {
        fun onDismiss()
    }

    /**
     * Set in onCreateContentView, which runs before onViewCreated, so the load can add rows to it.
     */
    private lateinit var sheet: View

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ProductSheetRows.create(inflater, container, getString(StringResources.product_delivery_payment)).also { sheet = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no sale page nothing is loaded, and the sheet shows only its title.
        val salePageId = salePageWrapper?.salePageId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val repo = SalePageRepo()
            // Cancellation is rethrown so that a closed sheet is not treated as a network error.
            // Any other failure, or no main info, shows a toast and closes the sheet.
            val mainInfo = runCatching { repo.getSalePageMainInfo(salePageId) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                ?: run { Toast.makeText(requireContext(), StringResources.network_error, Toast.LENGTH_SHORT).show(); dismiss(); return@launch }
            // The extras are optional: when they fail, pay types simply get no instalment plans.
            val extra = runCatching { repo.getSalePageExtra(salePageId) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            ProductSheetRows.add(sheet, getString(StringResources.product_shipping_types), header = true)
            // Null shipping types are dropped. Each remaining type shows its display string, or an
            // empty row when it has none.
            mainInfo?.shippingTypeList.orEmpty().filterNotNull().map(::ShippingType).forEach { ProductSheetRows.add(sheet, it.displayString.orEmpty()) }
            // The payment options are drawn in a vertical layout added under the rows, and its
            // layout transition animates rows as they are added or removed.
            val options = PaymentOptionsView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutTransition = LayoutTransition()
                sheet.findViewById<LinearLayout>(CmsResourceIds.product_sheet_rows).addView(this)
            }, requireContext(), this@DeliveryPaymentDialogFragment)
            options.addSectionTitle(StringResources.product_payment_types)
            // The banks' instalment plans open below each pay type that pays in instalments.
            val plans = extra?.installmentList.orEmpty().filterNotNull().joinToString("<br>") { bank ->
                getString(StringResources.product_payment_installments, bank.bank.orEmpty(), bank.installments.orEmpty().filterNotNull().joinToString("/"))
            }
            // A pay type with instalments shows them after its name, so 3, 6 and 12 read 3/6/12,
            // and it carries all banks' plans, one line per bank joined by <br>, as its
            // declaration. Other pay types carry none.
            mainInfo?.payProfileTypeList.orEmpty().filterNotNull().forEach { pay ->
                val installments = pay.installments.orEmpty()
                options.addPayProfileRow(
                    DrawableResourceIds.icon_bank_channel_default,
                    if (installments.isEmpty()) pay.displayName.orEmpty()
                    else getString(StringResources.product_payment_installments, pay.displayName.orEmpty(), installments.joinToString("/")),
                    PayProfileType(pay.typeDef, declaration = if (installments.isEmpty()) null else plans),
                    null,
                )
            }
            // The shipping coupons, and the sheet's close.
            ProductSheetRows.add(sheet, getString(com.torlanix.R.string.product_delivery_shipping_coupons)).setOnClickListener(CouponListClickListener(options))
            // Both last rows get their listeners after add, and those listeners take over each
            // row's click.
            ProductSheetRows.add(sheet, getString(com.torlanix.R.string.dialog_close)).setOnClickListener(DialogClickListener(this@DeliveryPaymentDialogFragment))
        }
    }
}
