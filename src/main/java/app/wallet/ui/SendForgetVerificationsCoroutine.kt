package app.wallet.ui

import com.payments91app.sdk.wallet.SystemErrorDismiss

class SendForgetVerificationsCoroutine(private val repo  : WalletRepo,
                             private val accessToken   : String,
                             private val userId   : String,
                             private val channel   : String,
                             ) : suspend () -> Any? {
  /**
   * The channel is wrapped per call, so each invocation sends on the same channel.
   */
  override suspend operator fun invoke(): Any? = repo.repoProvider.get().sendForgetVerifications(accessToken, userId, SystemErrorDismiss(channel))
}
