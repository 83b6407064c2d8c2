/*
 * Fetches the SharedPreferences from ActivityUtils once, at construction, and exposes them through
 * a final field for the object's lifetime.
 */
package coupon.service;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.ActivityUtils;

/**
 * Provides access to shared preferences (sp)
 */
public final class AppPreferences {

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        super();
        this.preferences = ActivityUtils.getSharedPreferences(context);
    }

}
