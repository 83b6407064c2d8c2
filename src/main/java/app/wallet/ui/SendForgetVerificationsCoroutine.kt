package app.wallet.ui

import com.payments91app.sdk.wallet.SystemErrorDismiss

class SendForgetVerificationsCoroutine(private val repo  : WalletRepo,
                             private val accessToken   : String,
                             private val userId   : String,
                             private val email   : String,
                             ) : suspend () -> Any? {
  /**
   * The email is wrapped per call, so each invocation sends for the same address.
   */
  override suspend operator fun invoke(): Any? = repo.repoProvider.get().sendForgetVerifications(accessToken, userId, SystemErrorDismiss(email))
}
