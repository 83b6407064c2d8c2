/*
 * Bundles four unrelated single-method callbacks into one stateless class, so one instance can
 * serve a media extension loader, a Tink parameters serializer, a Play services task chain and an
 * activity result registration. No method keeps state. Each casts its argument to the concrete
 * type its target expects, then hands it to a static helper, so a wrong argument type fails with
 * ClassCastException before any helper runs.
 */
package androidx.media3.extractor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.payments91app.sdk.wallet.WalletResult;

import java.lang.reflect.Constructor;

public final class DelegatingCallbacks implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ParametersSerializer.ParametersSerializationFunction, SuccessContinuation, ActivityResultCallback {
    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(Parameters parameters) {
        // Only AES-GCM-SIV parameters pass the cast; any other Parameters subtype throws
        // ClassCastException here.
        return AesGcmSivProtoSerialization.d((AesGcmSivParameters) parameters);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        // Nothing is cached in this class, so each call goes back to DefaultExtractorsFactory for
        // the constructor.
        return DefaultExtractorsFactory.b();
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // The previous task's success value must be a fetch response; FirebaseRemoteConfig turns
        // it into the next Task in the chain.
        return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The callback result must be an ActivityResult, or the cast throws.
        ActivityResult activityResult = (ActivityResult) obj;
        int code = WalletResult.code;
    }
}
