/*
 * Sets up, but does not show, an AlertDialog whose custom title holds the URL field and the verify
 * and welcome checkboxes, with one list item per type name. Taps go to WalletTypeClickListener,
 * which reports the chosen page back through onTypeSelected.
 */
package wallet

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import common.CmsLayoutIds
import app.handlers.CmsResourceIds
import extensions.layoutInflater

/** A dialog for selecting the wallet page type to launch. */
class WalletTypeDialog(context: Context, val onTypeSelected: (WalletPage, Boolean, Boolean) -> Unit) {
    /**
     * Public so a caller can create and show the dialog; nothing here does so.
     */
    val dialogBuilder = AlertDialog.Builder(context)
    /**
     * Order and exact text matter: the click listener maps the tapped index back through this list
     * and matches these strings.
     */
    val typeNames: List<String> = listOf("管理", "儲值", "支付", "支付條碼", "檢查", "設定", "開啟網址")

    init {
        val customView: View = context.layoutInflater.inflate(CmsLayoutIds.hidden_custom_wallet_title, null)
        val welcomeCheck: CheckBox = customView.findViewById(CmsResourceIds.welcome_check)
        val verifyCheck: CheckBox = customView.findViewById(CmsResourceIds.verify_check)
        val urlInput: EditText = customView.findViewById(CmsResourceIds.wallet_url)

        dialogBuilder.setCustomTitle(customView)
        val listener = WalletTypeClickListener(this, urlInput, verifyCheck, welcomeCheck)
        dialogBuilder.setItems(typeNames.toTypedArray(), listener)
    }
}
