package tappaylistener

import tappaycard.TapPayCardInfo

/* Stand-in of TapPay's listeners (see tappay.GooglePayClient). */

interface GooglePayAvailabilityListener {
    fun onChecked(msg: String?, isCanUseGooglePay: Boolean)
}

interface PrimeSuccessListener {
    fun onSuccess(prime: String?, cardInfo: TapPayCardInfo)
}

interface PrimeFailureListener {
    fun onFailure(status: Int, message: String)
}
