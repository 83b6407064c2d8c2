/*
 * Reads the BigDecimal stored under "arg_transfer_point"; getSerializable returns null when the
 * key is absent.
 */
package app.bundle.args;

import android.os.Bundle;

import java.math.BigDecimal;

public final class TransferPointArgs {
    static final String
            KEY_TRANSFER_POINT = "arg_transfer_point";

    public static BigDecimal getTransferPoint(Bundle bundle) {
        return bundle.getSerializable(KEY_TRANSFER_POINT, BigDecimal.class);
    }
}
