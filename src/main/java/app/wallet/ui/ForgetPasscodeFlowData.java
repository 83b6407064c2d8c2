/*
 * Immutable pair of a restricted flag and a ForgetPasscodeDestination, with equality, hashing and
 * text built from both fields; the no-argument constructor gives false and null.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.payments91app.sdk.wallet.ForgetPasscodeDestination;

/**
 * Holds flow-specific data for the forget passcode flow.
 */
@StabilityInferred(parameters = 1)
public final class ForgetPasscodeFlowData {
    public final boolean isFromRestricted;
    public final ForgetPasscodeDestination destinationWithCode;

    public ForgetPasscodeFlowData(boolean isFromRestricted, ForgetPasscodeDestination destinationWithCode) {
        this.isFromRestricted = isFromRestricted;
        this.destinationWithCode = destinationWithCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForgetPasscodeFlowData)) {
            return false;
        }
        ForgetPasscodeFlowData other = (ForgetPasscodeFlowData) o;
        if (this.isFromRestricted != other.isFromRestricted) {
            return false;
        }
        // Destinations are compared with ==, not equals(), so only the same instance, or two
        // nulls, counts as a match.
        return destinationWithCode == other.destinationWithCode;
    }

    @Override
    public final int hashCode() {
        // Example: isFromRestricted true gives 1231 * 31 = 38161, and a null destination adds 0,
        // so the hash is 38161.
        int result = Boolean.hashCode(isFromRestricted) * 31;
        ForgetPasscodeDestination destination = this.destinationWithCode;
        return result + (destination == null ? 0 : destination.hashCode());
    }

    @Override
    public final String toString() {
        return "ForgetPasscodeFlowData(isFromRestricted=" + isFromRestricted + ", destinationWithCode=" + destinationWithCode + ")";
    }

    /**
     * Defaults to not restricted with no destination, which is why hashCode checks the destination
     * for null.
     */
    public ForgetPasscodeFlowData() {
        this(false, null);
    }
}
