/*
 * Editor action listener that treats the keyboard Done action as a click on the stored view and
 * returns true to consume it. Other actions return false, so default handling proceeds.
 */
package ralrenia;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	public final TextView view;

	public SearchEditorActionListener(TextView view) {
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			view.callOnClick();
			return true;
		}
		return false;
	}
}
