/*
 * Holds no state or behaviour; TransactionManager takes an instance at construction.
 */
package loyaltypoint

class LoyaltyService {
}
