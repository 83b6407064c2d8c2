/*
 * Groups the currency rate types; here, the places a rate refresh can be started from.
 */
package currency

object CurrencyRate {
    /** Where a refresh of the rates was asked for. */
    enum class UpdateSource {
        WelcomePage,
        CurrencySwitch,
    }
}
