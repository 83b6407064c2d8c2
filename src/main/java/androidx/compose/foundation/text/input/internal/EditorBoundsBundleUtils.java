/*
 * Helpers that create an editor bounds builder and read a BigDecimal from a bundle.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.Bundle;
import android.view.inputmethod.EditorBoundsInfo;

import java.io.Serializable;
import java.math.BigDecimal;

public final class EditorBoundsBundleUtils {
    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * Uses the typed getSerializable overload, which needs API 33, with the key "arg_point"; a
     * missing key gives null.
     */
    public static Serializable readSerializable(Bundle bundle) {
        return bundle.getSerializable("arg_point", BigDecimal.class);
    }
}
