/*
 * Wraps a passcode reset as a suspend call. Each invocation gets a repository from repo's provider
 * and calls resetPasscode with the token and user id. It also passes a LoginErrorMapper built from
 * the new passcode, true and a ResetPasscodeErrorHandler holding the grant code.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.LoginErrorMapper
import com.payments91app.sdk.wallet.ResetPasscodeErrorHandler

class ResetPasscodeCoroutine(private val repo  : WalletRepo,
                             private val accessToken   : String,
                             private val userId   : String,
                             private val newPasscode   : String,
                             private  val grantCode: String) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? = repo.repoProvider.get().resetPasscode(accessToken,userId,LoginErrorMapper(newPasscode,true, ResetPasscodeErrorHandler(grantCode)  )  )



}
