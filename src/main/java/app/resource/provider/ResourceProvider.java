/*
 * Contract for fetching app resources, icon and banner drawables, a Context and the app name.
 */
package app.resource.provider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {
    Resources getResources();

    Drawable getIcon();

    Drawable getBanner();

    Context getContext();

    String getAppName();
}
