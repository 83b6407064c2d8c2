/*
 * Wraps the member profile's shared preferences so callers can write any string and read the
 * member code. Both accessors open the preferences lazily, so initPreferences need not be called
 * first. Each call of initPreferences replaces the wrapper with a newly built one.
 */
package app.handlers;

import android.content.SharedPreferences;

import com.torlanix.base.config.AppConfig;

import member.MemberProfile;

/**
 * The member's ids kept with the profile: code, member id and card id. The preferences are null
 * until initPreferences opens them.
 */
public final class MemberIdStore {

    /** The opened preferences. */
    public static final class Preferences {
        public final SharedPreferences sharedPreferences;

        Preferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }

    public Preferences preferences;

    public void initPreferences() {
        preferences = new Preferences(new MemberProfile(AppConfig.context).getPreferences());
    }

    public void putString(String key, String value) {
        if (preferences == null) {
            initPreferences();
        }
        // apply writes to disk in the background, but a read made straight after already sees the
        // new value.
        preferences.sharedPreferences.edit().putString(key, value).apply();
    }

    public String getMemberCode() {
        if (preferences == null) {
            initPreferences();
        }
        // A code that was never stored reads as an empty string.
        return preferences.sharedPreferences.getString("com.login.member.member.code", "");
    }
}
