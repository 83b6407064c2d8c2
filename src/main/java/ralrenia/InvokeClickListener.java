/*
 * Dialog button listener that runs the given DialogEvent's action on any button press, whichever
 * button it was.
 */
package ralrenia;

import android.content.DialogInterface;

public final class InvokeClickListener implements DialogInterface.OnClickListener {

	public final DialogEvent callback;

	public InvokeClickListener(DialogEvent callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// A null callback or action throws NullPointerException at click time.
		callback.action.invoke();
	}
}
