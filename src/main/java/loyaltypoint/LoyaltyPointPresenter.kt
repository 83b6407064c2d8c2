/*
 * Actions the view sends back: reload, tab selection and card switching.
 */
package loyaltypoint

interface LoyaltyPointPresenter {
    fun loadData(pullToRefresh: Boolean)
    fun selectTab(position: Int)
    fun selectSwitchCard(cardId: String)
}
