package com.torlanix.product.deliverypayment

/** The product page's delivery and payment sheet, as its close row's listener names it. */
typealias DeliveryPaymentDialog = DeliveryPaymentDialogFragment
