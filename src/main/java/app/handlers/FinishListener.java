/*
 * Dialog listener that finishes the held activity on any button click; the dialog and the button
 * index are not used.
 */
package app.handlers;

import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener {

    public final ActivityHolder holder;

    public FinishListener(ActivityHolder activity) {
        this.holder = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The activity held at construction is finished.
        this.holder.activity.finish();
    }
}
