/*
 * Adapts five single-method callback interfaces from the Facebook SDK, ExoPlayer and Tink onto one
 * stateless object. Each method forwards its arguments straight to a static helper and returns
 * that result. The Tink methods cast the incoming Key to one concrete type, so each instance only
 * suits the key type it was registered for.
 */
package app.sdk.registry;

import android.os.Bundle;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.AesGcmJce;

import java.security.GeneralSecurityException;

public final class SdkCallbackRegistry
        implements
        FeatureManager.Callback,
        Bundleable.Creator,
        PrimitiveConstructor.PrimitiveConstructionFunction,
        TinkBugException.ThrowingSupplier,
        KeySerializer.KeySerializationFunction {

    @Override
    public final void onCompleted(boolean success) {
        // The success flag is passed through unchanged; nothing is recorded here.
        InstrumentManager.c(success);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Restoring from the bundle is left entirely to SelectionOverride.a, so the returned
        // object is whatever that helper builds.
        return DefaultTrackSelector.SelectionOverride.a(bundle);
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The cast means only AesGcmKey is accepted; any other Key fails with ClassCastException
        // before AesGcmJce builds the AES-GCM AEAD primitive.
        return AesGcmJce.create((AesGcmKey) key);
    }

    @Override
    public final Object get() {
        // Takes no input; the supplier's value is whatever JwtHmacKeyManager.d produces.
        return JwtHmacKeyManager.d();
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess access) {
        // The cast limits this serializer to EcdsaPublicKey, and the SecretKeyAccess token is
        // handed on as is.
        return EcdsaProtoSerialization.a((EcdsaPublicKey) key, access);
    }
}
