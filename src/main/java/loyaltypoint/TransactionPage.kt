package loyaltypoint

/** A card of the points page (TransactionPageData.pages), under the name the presenter uses. */
typealias TransactionPage = MemberCardWrapper
