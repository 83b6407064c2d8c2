/*
 * A stateless adapter that implements several unrelated callback interfaces, each by forwarding
 * its arguments to one static call. No method reads instance state, so one instance can serve
 * every interface at once.
 */
package androidx.compose.ui.text;

import android.os.Bundle;

import androidx.compose.ui.geometry.Rect;
import androidx.media3.common.Bundleable;
import androidx.media3.common.text.CueGroup;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class FunctionAdapter2 implements TextInclusionStrategy, com.google.android.exoplayer2.Bundleable.Creator, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier, SuccessContinuation {
    /**
     * Builds a media3 Bundleable from the bundle through CueGroup, unlike fromBundle below, which
     * builds the exoplayer2 type.
     */
    public final Bundleable fromMediaBundle(Bundle bundle) {
        return CueGroup.fromBundle(bundle);
    }

    /**
     * Takes no input and returns whatever HkdfPrfKeyManager.d() supplies.
     */
    @Override
    public final Object get() {
        return HkdfPrfKeyManager.d();
    }

    /**
     * Decides whether text inside the second rectangle counts as included in the first, through
     * the companion's b rule.
     */
    @Override
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.b(rect, rect2);
    }

    /**
     * The serialization must be a ProtoParametersSerialization, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return AesGcmProtoSerialization.d((ProtoParametersSerialization) serialization);
    }

    /**
     * Runs after a successful task and expects its result to be a ConfigContainer, which it hands
     * on to FirebaseRemoteConfig.
     */
    @Override
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }

    /**
     * Restores an ad group from the bundle.
     */
    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return AdPlaybackState.AdGroup.a(bundle);
    }
}
