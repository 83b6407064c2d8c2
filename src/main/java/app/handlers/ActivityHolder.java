/*
 * Wraps an Activity so that a dialog listener can finish it later.
 */
package app.handlers;

import android.app.Activity;

public final class ActivityHolder {

    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
