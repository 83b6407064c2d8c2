package com.google.android.gms.wallet

/** Stand-in of Google Play services' wallet: the price a payment sheet shows. */
class TransactionInfo private constructor(val totalPriceStatus: Int, val totalPrice: String, val currencyCode: String) {
    class Builder internal constructor() {
        private var status = WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN
        private var price = ""
        private var currency = ""

        fun setTotalPriceStatus(status: Int) = apply { this.status = status }

        fun setTotalPrice(price: String) = apply { this.price = price }

        fun setCurrencyCode(currency: String) = apply { this.currency = currency }

        /**
         * Checks nothing; the library's build throws when no currency code is set.
         */
        fun build() = TransactionInfo(status, price, currency)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
