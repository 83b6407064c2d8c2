package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Base class for SDK responses carrying an optional message.
 */
@StabilityInferred(parameters = 0)
public abstract class SdkResponse {
    /**
     * Mutable and may be null; subclasses share this single field.
     */
    public String message;
}
