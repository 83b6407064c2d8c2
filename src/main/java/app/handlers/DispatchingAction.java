/*
 * Runs one of two actions, chosen by kind, on the captured target. Kind 0 treats the target as a
 * WelcomePageActivity: it shows the progress view, then starts the welcome flow. Any other kind
 * treats it as BannerClickActions and refreshes that object's presenter if one is set. A target of
 * the wrong type fails with ClassCastException when the action is invoked.
 */
package app.handlers;

import android.view.View;

import com.torlanix.WelcomePageActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import ui.pages.BannerClickActions;
import screen.contract.Presenter;

public final class DispatchingAction implements Function0 {
    public final int kind;
    public final Object target;
    
    public DispatchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The progress view is made visible before the flow starts, so it is already
                // showing while the flow begins.
                DispatchingAction.showProgressAndStart((WelcomePageActivity) target);
                return Unit.INSTANCE;
            default:
                DispatchingAction.refreshPresenter((BannerClickActions) target);
                return Unit.INSTANCE;
        }
    }
    
    private static final void showProgressAndStart(
            final WelcomePageActivity activity) {
        activity.offlineView.progressView.setVisibility(View.VISIBLE);
        activity.startWelcomeFlow();
    }
    
    private static final void refreshPresenter(
            final BannerClickActions actions) {
        Presenter presenter = actions.presenter;
        // With no presenter set, the action does nothing and still returns Unit.
        if (presenter != null) {
            presenter.refresh();
        }
    }
}
