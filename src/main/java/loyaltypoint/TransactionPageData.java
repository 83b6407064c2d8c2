package loyaltypoint;

import com.torlanix.data.model.brivanor.TotalBalancePointData;

import java.util.List;

public final class TransactionPageData {
    public TotalBalancePointData totalBalance;
    public List<TransactionInfoWrapper> transactions;
    public List<MemberCardWrapper> pages;
    public int recordCount;

    // Not meant to be called; always throws.
    public TransactionPageData() {
        // Only the int constructor is usable; this one always fails.
        throw null;
    }

    /**
     * The argument is not read; fields start unset and are filled by the caller.
     */
    public TransactionPageData(int ignored) {}
}
