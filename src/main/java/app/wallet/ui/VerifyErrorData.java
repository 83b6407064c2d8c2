/*
 * Immutable pair of an ErrorDialogType and an ErrorMessageType, either possibly null, with
 * equality, hashing and text built from both.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Holder for verification code error info.
 */
@StabilityInferred(parameters = 1)
public final class VerifyErrorData {
    public final ErrorDialogType errorDialogType;
    public final ErrorMessageType errorMessageType;

    /**
     * Either argument may be null; nothing is checked, and equals and hashCode accept null.
     */
    public VerifyErrorData(ErrorDialogType errorDialogType, ErrorMessageType errorMessageType) {
        this.errorDialogType = errorDialogType;
        this.errorMessageType = errorMessageType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerifyErrorData)) {
            return false;
        }
        VerifyErrorData other = (VerifyErrorData) o;
        // Both types are compared with ==, so two nulls match and a null never matches a non-null
        // value.
        if (this.errorDialogType != other.errorDialogType) {
            return false;
        }
        return errorMessageType == other.errorMessageType;
    }

    @Override
    public final int hashCode() {
        ErrorDialogType dialogType = this.errorDialogType;
        // A null field adds 0 instead of calling hashCode; with both fields null the result is 0 *
        // 31 + 0 = 0.
        int result = (dialogType == null ? 0 : dialogType.hashCode()) * 31;
        ErrorMessageType messageType = this.errorMessageType;
        return result + (messageType != null ? messageType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VerifyErrorData(errorDialogType=" + errorDialogType + ", errorMessageType=" + errorMessageType + ")";
    }
}
