/*
 * Dialog button listener that dismisses the dialog when its mode is 0; any other mode leaves
 * clicks doing nothing.
 */
package dialog2;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	public final int mode;

	public DismissDialogClickListener(int mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0:
				dialog.dismiss();
				break;
		}
	}
}
