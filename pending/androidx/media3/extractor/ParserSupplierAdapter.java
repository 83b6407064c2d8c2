/*
 * Gathers three single-method callbacks in one stateless class: a Tink throwing supplier, an
 * AES-GCM-SIV parameters parser and a media extension constructor supplier. Each method passes
 * straight through to a static helper, so the only logic added here is the cast in
 * parseParameters.
 */
package androidx.media3.extractor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.HmacPrfKeyManager;

import java.lang.reflect.Constructor;

public final class ParserSupplierAdapter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier {
    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return HmacPrfKeyManager.c();
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) {
        // Only a proto-backed serialization is accepted; any other Serialization kind throws
        // ClassCastException before parsing starts.
        return AesGcmSivProtoSerialization.c((ProtoParametersSerialization) serialization);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        // No caching happens here, so every call asks DefaultExtractorsFactory again.
        return DefaultExtractorsFactory.c();
    }
}
