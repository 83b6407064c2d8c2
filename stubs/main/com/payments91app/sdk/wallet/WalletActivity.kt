package com.payments91app.sdk.wallet

import androidx.fragment.app.FragmentActivity

class WalletActivity : FragmentActivity() {
    companion object {
        const val EXTRA_TOKEN = "wallet.token"
        const val EXTRA_PAGE = "wallet.page"
        const val EXTRA_VERIFY = "wallet.verify"
        const val EXTRA_WELCOME = "wallet.welcome"
        const val EXTRA_URL = "wallet.url"
        const val RESULT_TYPE = "wallet.result.type"
        const val RESULT_URL = "wallet.result.url"
    }
}
