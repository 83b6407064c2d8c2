package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Empty implementation of the wallet callbacks.
 */
@StabilityInferred(parameters = 1)
public final class NoOpCallbacks implements WalletCallbackMarker {
    /**
     * Single shared instance with no state.
     */
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();
}
