/*
 * Lazily creates one shared wrapper around a private SharedPreferences file. It reads a stored
 * registration date string and returns it as epoch milliseconds. The constructor needs
 * SharedResourceProvider's delegate context, and the date parse needs AppState.context to read its
 * format string.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import app.resource.provider.SharedResourceProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class MigrationPrefs {
    public static MigrationPrefs instance;
    public final SharedPreferences prefs;

    public MigrationPrefs() {
        prefs = SharedResourceProvider.getInstance()
                .delegate
                .getContext()
                .getSharedPreferences("com.torlanix.app.migration", Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on first call; this check is not synchronized.
     */
    public static MigrationPrefs getInstance() {
        if (instance == null) {
            instance = new MigrationPrefs();
        }
        return instance;
    }

    public long getAppRegisterDate() {
        // Returned unchanged as 0 when the stored string does not match the format.
        long appRegisterDate = 0;
        // The fallback date applies only when the key is absent; it must match the resource format
        // to parse.
        final String string = prefs.getString("appRegisterDate", "2013/07/01 00:00");
        try {
            // SimpleDateFormat uses the device's default time zone, so the same stored string
            // gives different milliseconds in different zones.
            appRegisterDate = new SimpleDateFormat(AppState.context.getResources().getString(StringResources.date_format_yyyy_mm_dd_hh_mm)).parse(string).getTime();
        } catch (ParseException e) {
            e.getStackTrace();
        }
        return appRegisterDate;
    }
}
