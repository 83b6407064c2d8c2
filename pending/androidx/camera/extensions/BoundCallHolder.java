/*
 * Holds three arguments fixed at construction and later passes them into one of two static calls,
 * depending on the interface the caller uses. As a future resolver it forwards them together with
 * the completer. As a listener event it forwards them together with each listener it is invoked
 * for.
 */
package androidx.camera.extensions;

import android.content.Context;

import androidx.camera.core.CameraProvider;
import androidx.camera.extensions.internal.VersionName;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * The class keeps no other state, so the three fields must hold the types the chosen callback
 * expects.
 */
public final class BoundCallHolder implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public BoundCallHolder(Object obj, Object obj2, Object obj3) {
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Casts the fields to VersionName, Context and CameraProvider in order and forwards them with
     * the completer; a field of another type throws ClassCastException.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ExtensionsManager.a((VersionName) this.firstArg, (Context) this.secondArg, (CameraProvider) this.thirdArg, completer);
    }

    /**
     * Casts the fields to EventTime, LoadEventInfo and MediaLoadData and passes the listener given
     * here as the fourth argument.
     */
    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) this.firstArg, (LoadEventInfo) this.secondArg, (MediaLoadData) this.thirdArg, (AnalyticsListener) obj);
    }
}
