package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.handlers.StringResources
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductSheetRows
import com.torlanix.product.SalePageRepo
import kotlinx.coroutines.launch
import solrono.ShippingType

/** The sale page's ways to ship and to pay, with the banks' instalment plans. */
class DeliveryPaymentDialogFragment : NyBottomSheetDialogFragment() {
    @JvmField var salePageWrapper: SalePageWrapper? = null

    private lateinit var sheet: View

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ProductSheetRows.create(inflater, container, getString(StringResources.product_delivery_payment)).also { sheet = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val salePageId = salePageWrapper?.salePageId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val repo = SalePageRepo()
            val mainInfo = runCatching { repo.getSalePageMainInfo(salePageId) }.getOrNull()
            val extra = runCatching { repo.getSalePageExtra(salePageId) }.getOrNull()
            ProductSheetRows.add(sheet, getString(StringResources.product_shipping_types), header = true)
            mainInfo?.shippingTypeList.orEmpty().filterNotNull().map(::ShippingType).forEach { ProductSheetRows.add(sheet, it.displayString.orEmpty()) }
            ProductSheetRows.add(sheet, getString(StringResources.product_payment_types), header = true)
            mainInfo?.payProfileTypeList.orEmpty().filterNotNull().forEach { pay ->
                val installments = pay.installments.orEmpty()
                ProductSheetRows.add(
                    sheet,
                    if (installments.isEmpty()) pay.displayName.orEmpty()
                    else getString(StringResources.product_payment_installments, pay.displayName.orEmpty(), installments.joinToString("/")),
                )
            }
            extra?.installmentList.orEmpty().filterNotNull().forEach { bank ->
                ProductSheetRows.add(
                    sheet,
                    getString(StringResources.product_payment_installments, bank.bank.orEmpty(), bank.installments.orEmpty().filterNotNull().joinToString("/")),
                )
            }
        }
    }
}
