/*
 * Implements four unrelated callback interfaces by forwarding each call to one static call. The
 * variant field affects only fromBundle.
 */
package androidx.compose.ui.text;

import android.os.Bundle;

import androidx.compose.ui.geometry.Rect;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

public final class SerializerAdapter implements TextInclusionStrategy, Bundleable.Creator, ParametersSerializer.ParametersSerializationFunction, ComponentRegistrarProcessor {
    /**
     * Only fromBundle reads this value.
     */
    public final int variant;

    public SerializerAdapter(int i) {
        this.variant = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Only 1 restores a Tracks.Group; any other value restores an AdPlaybackState.
        switch (this.variant) {
            case 1:
                return Tracks.Group.a(bundle);
            default:
                return AdPlaybackState.a(bundle);
        }
    }

    /**
     * Uses the companion's c rule for inclusion.
     */
    @Override
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.c(rect, rect2);
    }

    /**
     * Returns the registrar's components as they are, without filtering or wrapping.
     */
    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * The parameters must be AesGcmParameters, or the cast throws ClassCastException.
     */
    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        return AesGcmProtoSerialization.a((AesGcmParameters) parameters);
    }
}
