package app.zenmetix;

import android.content.DialogInterface;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;

/**
 * Dialog button listener whose click only reads a static field.
 */
public final class BrivaNorDialogListener implements DialogInterface.OnClickListener {
    public BrivaNorDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        // Only reads the fragment's static field; the click has no other effect.
        int i = BrivaNorSettingFragment.INITIAL_STATE;
    }
}
