/*
 * Runs one of two static calls on a stored target, chosen by the variant passed at construction.
 */
package androidx.compose.material.ripple;

import androidx.media3.exoplayer.dash.DashMediaSource;

public final class DispatchRunnable implements Runnable {
    // Selects which target type run() dispatches to.
    public final int variant;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Only 0 selects RippleHostView; every other value falls to DashMediaSource, so the target
        // must match the variant or the cast throws.
        switch (this.variant) {
            case 0:
                RippleHostView.a((RippleHostView) this.target);
                return;
            default:
                DashMediaSource.a((DashMediaSource) this.target);
                return;
        }
    }
}
