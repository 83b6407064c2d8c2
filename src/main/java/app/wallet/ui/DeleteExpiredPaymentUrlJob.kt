package app.wallet.ui

import com.payments91app.sdk.wallet.WalletActivityViewModel

class DeleteExpiredPaymentUrlJob(
    private val viewModel: WalletActivityViewModel,
) {

    // Removes stored payment URLs older than one day.
    suspend fun run() {
        // Cutoff is now minus 86,400,000 ms, e.g. now 100,000,000 deletes entries before
        // 13,600,000.
        viewModel.paymentUrlRepo.dao.deleteBefore(
            System.currentTimeMillis() - 1_000L * 60 * 60 * 24,
        )
    }
}
