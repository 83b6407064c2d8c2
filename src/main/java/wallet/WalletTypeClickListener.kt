/*
 * Turns a tap on a wallet type dialog item into a WalletPage and passes it, with both checkbox
 * states, to the dialog's onTypeSelected callback.
 */
package wallet

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import com.payments91app.sdk.wallet.WalletIdType

class WalletTypeClickListener(private val owner: WalletTypeDialog,
                              private val urlInput: EditText,
                              private val verifyCheck: CheckBox,
                              private val welcomeCheck: CheckBox) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()

        // i indexes typeNames, which matches because the dialog passes that same list, in order,
        // to setItems.
        val name = owner.typeNames[i]
        val url = urlInput.text.toString()
        // URL-based pages take the text field's current content, which may be empty; any label not
        // listed gives null.
        val navigation = when (name) {
            "管理" -> WalletPage.Coupon2
            "儲值" -> WalletPage.StoredValue(WalletIdType.MembershipCard, url)
            "支付" -> WalletPage.PayWithUrl(url)
            "支付條碼" -> WalletPage.MemberCards
            "檢查" -> WalletPage.Home
            "設定" -> WalletPage.TradesHistory
            "開啟網址" -> WalletPage.OpenUrl(url)
            else -> null
        }

        // On null the dialog is already dismissed and no callback runs.
        if (navigation != null) {
            owner.onTypeSelected(navigation, verifyCheck.isChecked, welcomeCheck.isChecked)
        }
    }
}
