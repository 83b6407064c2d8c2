/*
 * Reports every touch as handled, so a view with this listener never runs its own onTouchEvent;
 * the only other work is a read of a fragment static field.
 */
package app.zenmetix;

import android.view.MotionEvent;
import android.view.View;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;

public final class BrivaNorTouchListener implements View.OnTouchListener {
    public BrivaNorTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes every touch event.
        int i = BrivaNorSettingFragment.INITIAL_STATE;
        return true;
    }
}
