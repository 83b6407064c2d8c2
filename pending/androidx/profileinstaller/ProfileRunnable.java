/*
 * Defers one of two static calls until an executor runs it, choosing the call by the size value
 * fixed at construction. A size of zero runs the profile installer initializer step with a
 * Context. Every other size runs a FirebaseMessaging step with a TaskCompletionSource.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ProfileRunnable implements Runnable {
    public final Object argument;
    public final Object head;
    public final int size;

    /**
     * head becomes the first argument of the chosen call and argument the second. Their types are
     * only checked by the casts in run.
     */
    public ProfileRunnable(int size, Object head, Object argument) {
        this.size = size;
        this.head = head;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int size = this.size;
        Object argument = this.argument;
        Object head = this.head;
        // selects which deferred call to run
        switch (size) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) head, (Context) argument);
                break;
            // Any non-zero size lands here, negative values included.
            default:
                FirebaseMessaging.e((FirebaseMessaging) head, (TaskCompletionSource) argument);
                break;
        }
    }
}
