/*
 * Holds process-wide static references to the current activity, application and context, plus a
 * shared instance. Nothing here assigns them, so code that reads them must run after they have
 * been set.
 */
package app.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ui.pages.MainPresenter;

public final class AppState {
    public static Activity activity;
    public static Application application;
    public static AppState instance;
    public static Context context;

    /**
     * Unlike the static fields, the presenter belongs to one AppState object, such as instance.
     */
    public MainPresenter presenter;

    public static Application getApplication() {
        return application;
    }

}
