/*
 * Dialog listener that finishes the held activity on any button click; the dialog and the button
 * index are not used.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnClickListener {

    public final ActivityHolder holder;

    public DismissFinishListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Calls the finish method of the activity captured at construction.
        this.holder.activity.finish();
    }
}
