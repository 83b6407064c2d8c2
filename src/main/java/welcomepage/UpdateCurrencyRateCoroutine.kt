/*
 * Refreshes the view model's currency rates, with the welcome page as source.
 */
package welcomepage

import currency.CurrencyRate

internal suspend fun updateCurrencyRateCoroutine(viewModel: WelcomePageViewModel) {
    viewModel.currencyRates.updateRates(CurrencyRate.UpdateSource.WelcomePage)
}
