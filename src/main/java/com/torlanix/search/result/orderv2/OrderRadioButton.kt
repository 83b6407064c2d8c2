package com.torlanix.search.result.orderv2

/** The sort sheet's radio button, under the name the sheet's click listener uses. */
typealias OrderRadioButton = app.order.ui.OrderRadioButton
