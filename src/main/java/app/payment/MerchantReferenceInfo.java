/*
 * Holds a list of affiliate code strings; toString prints the list, or null when it is unset,
 * inside a labelled wrapper.
 */
package app.payment;

import java.util.List;

public final class MerchantReferenceInfo {
    public List<String> affiliateCodes;

    @Override
    public String toString() {
        return "TPDMerchantReferenceInfo{" +
                "affiliateCodes=" + affiliateCodes +
                '}';
    }
}
