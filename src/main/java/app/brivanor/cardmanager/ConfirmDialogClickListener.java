/*
 * Dialog button listener that stores an integer mode, yet clicking any button has no effect.
 */
package app.brivanor.cardmanager;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * Kept for callers only; onClick never reads it.
	 */
	public final int mode;

	public ConfirmDialogClickListener(int mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Neither mode does anything on click.
	}
}
