package app.brivanor

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.handlers.StringResources
import io.MemberHelper

/** The member's barcode dialogs. */
class BarcodeDialogController {
    /** Shows the member's barcode. */
    fun showSelriNor(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle(StringResources.sidebar_item_member_barcode)
            .setMessage(MemberHelper(activity).getBarCode())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows the member's e-invoice carrier code. */
    fun showDrateRa(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle("E-invoice carrier")
            .setMessage(MemberHelper(activity).getCarrierCode())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Asks for the member's e-invoice carrier code (starting with the given one) and keeps it on
     * the device.
     */
    fun showUpdateDrateRaDialog(activity: FragmentActivity, carrierCode: String?) {
        val prefs = activity.getSharedPreferences("com.torlanix.member.einvoice", 0)
        val input = EditText(activity).apply { setText(carrierCode ?: prefs.getString("carrierCode", "")) }
        AlertDialog.Builder(activity)
            .setTitle("E-invoice carrier")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> prefs.edit().putString("carrierCode", input.text.toString()).apply() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
