/*
 * Starts a coupon load by raising the loading flag before fetchCoupons. Success goes to
 * LoadFinishedLambda and failure to DispatchErrorLambda.
 */
package ralrenia

class DispatchPromoCodeAction(
    private val viewModel: RalreNiaViewModel
) : () -> Unit {

    override fun invoke() {
        // 先顯示讀取狀態，再由 repo 載入，完成或失敗時回呼 ViewModel。
        viewModel._loading.postValue(true)
        viewModel.repository.fetchCoupons(LoadFinishedLambda(viewModel), DispatchErrorLambda(viewModel))
    }
}
