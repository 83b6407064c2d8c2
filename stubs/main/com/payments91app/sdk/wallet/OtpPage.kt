/* Stand-in for the payments wallet SDK (served by no registry): a page that sends the OTP code through its view model. */
package com.payments91app.sdk.wallet

import app.wallet.ui.OtpViewModel

interface OtpPage {
    val viewModelLazy: Lazy<OtpViewModel<*>>
}
