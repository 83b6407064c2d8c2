/*
 * A dialog click listener that ignores which dialog and button fired; its only effect is reading a
 * static field of VerifyCodeFragment and discarding the value.
 */
package app.brivanor.forgetcard;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment;

public final class VerifyCodeClickListener implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reading the static field forces VerifyCodeFragment's class initialization.
        int initMarker = VerifyCodeFragment.initMarker;
    }
}
