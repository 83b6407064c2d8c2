/*
 * Dialog listener that hides the welcome page's progress view when any button is clicked. It is
 * the counterpart of DispatchingAction kind 0, which shows that view.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

public final class HideOfflineListener implements DialogInterface.OnClickListener {
    
    public final WelcomePageActivity activity;
    
    public HideOfflineListener(WelcomePageActivity activity) {
        this.activity = activity;
    }
    
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        WelcomeOfflineView welcomeOfflineView = this.activity.offlineView;
        // While the offline view is null the click has no effect.
        if (welcomeOfflineView != null) {
            welcomeOfflineView.progressView.setVisibility(View.GONE);
        }
    }
}
