/*
 * Implements four unrelated callback interfaces by forwarding each call to one static call. The
 * variant field affects only fromBundle; the other methods behave the same for every instance.
 */
package androidx.compose.ui.text;

import android.os.Bundle;

import androidx.compose.ui.geometry.Rect;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;

public final class MediaFactoryAdapter implements TextInclusionStrategy, Bundleable.Creator, KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction {
    /**
     * Chooses which type fromBundle restores; the other methods ignore it.
     */
    public final int variant;

    public MediaFactoryAdapter(int i) {
        this.variant = i;
    }

    /**
     * The key must be an HkdfPrfKey, or the cast throws ClassCastException.
     */
    @Override
    public final Object constructPrimitive(Key key) {
        return HkdfPrfKeyManager.c((HkdfPrfKey) key);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Only 1 restores Tracks; 0 and every other value restore a TrackGroupArray, so an
        // unexpected variant silently gives the second type.
        switch (this.variant) {
            case 1:
                return Tracks.a(bundle);
            default:
                return TrackGroupArray.a(bundle);
        }
    }

    /**
     * Uses the companion's a rule, which differs from the b and c rules used by the sibling
     * adapters.
     */
    @Override
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.a(rect, rect2);
    }

    /**
     * Casts to ProtoKeySerialization and passes the secret key access through unchanged.
     */
    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return AesEaxProtoSerialization.c((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
