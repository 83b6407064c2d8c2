/*
 * Maps a PX Pay Plus upgrade status to a one-item Flowable. It emits Resume when the data reports
 * the upgrade. Otherwise, including when the data is null, it clears the presenter's view loading
 * state and emits PaymentAppNotInstalled.
 */
package app.checkout.payment

import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import io.reactivex.Flowable

class UpgradeStatusMapper(private val presenter: CheckoutPresenter) : (PXPayPlusUpgradeStatus) -> Flowable<PaymentAppResult> {
    override fun invoke(status: PXPayPlusUpgradeStatus): Flowable<PaymentAppResult> {
        return if (status.data?.isUpgradeToPXPayPlus == true) {
            Flowable.just(PaymentAppResult.Resume)
        } else {
            presenter.mView.setLoading(false)
            Flowable.just(PaymentAppResult.PaymentAppNotInstalled)
        }
    }
}
