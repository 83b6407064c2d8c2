package app.bundle.holder;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Wrapper access provider for just a {@link Bundle}
 */
public final class SettingsHolder {
    /**
     * Plain bundle holder; the field starts null until assigned.
     */
    @NonNull
    public Bundle bundle;
}
