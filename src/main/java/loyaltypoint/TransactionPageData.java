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

    /** A page of the points page: the member's balance, a page of the history with the count of all its entries, and the cards. */
    public TransactionPageData(TotalBalancePointData totalBalance, List<TransactionInfoWrapper> transactions, int recordCount, List<MemberCardWrapper> pages) {
        this.totalBalance = totalBalance;
        this.transactions = transactions;
        this.recordCount = recordCount;
        this.pages = pages;
    }
}
