/*
 * Handles the location dialog's button: it dismisses the dialog, and for kind 1 it opens the
 * system location settings.
 */
package referee

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * The referee list's location dialog: kind 1, its "enable" button, opens the device's location
 * settings. The owner must be a LocationRefereeListFragment.
 */
class RefereeDialogClickListener(
    private val owner: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The cast runs first, so an owner of another type throws before the dialog is dismissed.
        val fragment = owner as LocationRefereeListFragment
        dialog.dismiss()
        if (kind == 1) fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
