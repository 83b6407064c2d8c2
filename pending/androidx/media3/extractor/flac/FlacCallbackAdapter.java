/*
 * Wraps one untyped object and reuses it as the context for three callbacks: a FLAC binary-search
 * seek converter, a Firebase task continuation and a file download completion. The interface a
 * caller uses decides what the stored object must be. The seek converter needs stream metadata,
 * the continuation needs a remote config instance, and the completion needs a list. A mismatch
 * only shows up as a ClassCastException when that callback runs.
 */
package androidx.media3.extractor.flac;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.List;

public final class FlacCallbackAdapter implements BinarySearchSeeker.SeekTimestampConverter, FileDownloadTask.Callback, SuccessContinuation {
    /**
     * Set once, in the constructor. Its type is checked only by the cast in whichever callback
     * runs.
     */
    public final Object size;

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long timeUs) {
        // The seeker's target is a sample number rather than a time, so the microsecond timestamp
        // is converted through the stored metadata.
        return ((FlacStreamMetadata) this.size).getSampleNumber(timeUs);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // The previous task's result is taken as Void and not used; the stored config instance
        // drives the next task.
        return FirebaseRemoteConfig.f((FirebaseRemoteConfig) this.size, (Void) obj);
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public void onComplete(File file) {
        // invoked through a null companion reference
        ((ModelManager.TaskHandler.Companion) null).a(file, (List) this.size);
    }

    /**
     * Stores any object without checks; see the field for what each callback requires.
     */
    public FlacCallbackAdapter(Object obj) {
        this.size = obj;
    }
}
