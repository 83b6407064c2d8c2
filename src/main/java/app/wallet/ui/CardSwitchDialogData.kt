/*
 * Holds a pay type, a list of card switch items and a current index.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.data.paytype.PayType

data class CardSwitchDialogData(val type: PayType, val currentIndex: Int, val list: List<CardSwitchItemModel<*>>)
