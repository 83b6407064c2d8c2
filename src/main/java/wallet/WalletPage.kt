/*
 * Sealed set of wallet pages the controller can open: argument-free pages are singleton objects,
 * and data classes carry a URL or an id with its id type.
 */
package wallet

import com.payments91app.sdk.wallet.WalletIdType

/**
 * Pages supported by the Wallet SDK
 */
sealed interface WalletPage {

    object Home : WalletPage

    object Coupon2 : WalletPage

    data class StoredValue(val idType: WalletIdType, val id: String?) : WalletPage {
        /**
         * The hash combines the id (null counts as 0) with idType.
         */
        override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + idType.hashCode()

        override fun toString(): String = "StoredValue(id=$id, idType=$idType)"
    }

    data class PayWithUrl(val url: String?) : WalletPage

    object MemberCards : WalletPage

    object TradesHistory : WalletPage

    data class OpenUrl(val url: String?) : WalletPage

    companion object {

        const val VERSION = 0
    }
}
