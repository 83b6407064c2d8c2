/*
 * Kinds of point transaction; only Transaction rows open an order when tapped.
 */
package loyaltypoint;

public enum TransactionType {
    Transaction,
    CustomerService,
    Promotion,
    OthersTransaction,
    EValleLor,
    SystemSchedule,
    TransactionNoDetail
}
