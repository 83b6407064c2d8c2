/*
 * Supplies one shared, stateless WalletCallbackMarker implementation through INSTANCE, with no
 * members beyond that field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Singleton default callbacks.
 */
@StabilityInferred(parameters = 1)
public final class DefaultWalletCallbacks implements WalletCallbackMarker {
    public static final DefaultWalletCallbacks INSTANCE = new DefaultWalletCallbacks();
}
