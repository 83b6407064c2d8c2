/*
 * Holds one mutable Bundle reference that callers assign directly.
 */
package app.bundle.holder;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class DataHolder {
    @NonNull
    public Bundle bundle;
}
