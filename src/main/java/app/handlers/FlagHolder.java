package app.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Mutable flag shared between its setters and ClearFlagRunnable. As a listener of the app's
 * update info it is set when Play offers an update.
 */
public final class FlagHolder implements OnSuccessListener<AppUpdateInfo> {
    public boolean flag;

    @Override
    public void onSuccess(AppUpdateInfo info) {
        flag = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
