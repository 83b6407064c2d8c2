/*
 * Static helpers that give the app's Resources and go to the main activity.
 */
package navigator;

import android.content.Context;
import android.content.res.Resources;

import com.torlanix.base.config.AppConfig;
import com.torlanix.nineyirouter.RouterHelper;

import routes.RouteNames;

/** The app's resources and its way home, as the coupon detail's actions use them. */
public final class ShareHelper {
    /**
     * Read once, when the class is first loaded, so AppConfig.context must already be set by then.
     */
    public static final Resources resources = AppConfig.context.getResources();

    private ShareHelper() {
    }

    /** Goes to the main screen. */
    public static void navigate(Context context) {
        RouterHelper.build(RouteNames.routingMainActivity).navigate(context, null);
    }
}
