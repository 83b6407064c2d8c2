/*
 * Wraps a Bundle, substituting a new empty one when given null so the field is never null; Builder
 * always starts from a fresh empty Bundle.
 */
package app.bundle.holder;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Wrapper access provider for just a {@link Bundle}
 */
public final class BundleWrapper {
    @NonNull
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        if (bundle == null)
            this.bundle = new Bundle();
        else
            this.bundle = bundle;
    }

    public static final class Builder {
        @NonNull
        public final Bundle bundle;

        public Builder() {
            bundle = new Bundle();
        }
    }
}
