/*
 * Runs a passcode reset or a grant refresh through CoroutineHelper for one user. Both need a grant
 * code that restoreState must load from the arguments first, and calling either before that throws
 * IllegalArgumentException. getItem turns server error code names into wallet error states.
 */
package app.wallet.ui

import android.os.Bundle
import com.payments91app.sdk.wallet.CoroutineHelper
import com.payments91app.sdk.wallet.UserSession

class GrantFlowViewModel(private val repo: WalletRepo, private val accessToken: String, private val user: UserSession)  : SavedStateRepository<WalletErrorState> {

  private var grantCode: String? = null

  override suspend fun fetchItem(newPasscode: String) =  CoroutineHelper.run(
      ResetPasscodeCoroutine(repo,accessToken,user.userId,newPasscode,grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")))

  override fun restoreState(arguments: Bundle) {
    // If the grantCode argument is missing, this throws, so neither call can run without a grant.
    grantCode = arguments.getString("grantCode") ?: throw Exception("argument should have grant in it" )
  }

  override suspend fun refreshItem(passcode: String) = CoroutineHelper.run(RefreshGrantCoroutine(repo, accessToken, user.userId, passcode, grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")))

  override fun getItem(errorCode: String): WalletErrorState {
    // Names are matched ignoring case, so "passcodeinvalid" gives PasscodeInvalid. Unknown names
    // fall back to SystemError, which, like every other unlisted code, becomes UncaughtError.
    val code = ServerErrorCode.values().find { it.name.equals(errorCode, true) } ?: ServerErrorCode.SystemError
    return when (code){
      ServerErrorCode.UserStatusIncorrect -> WalletErrorState.UserStatusIncorrect
      ServerErrorCode.PasscodeInvalid -> WalletErrorState.PasscodeInvalid
      ServerErrorCode.PasscodeConfirmedIncorrect -> WalletErrorState.PasscodeConfirmedIncorrect
      else -> WalletErrorState.UncaughtError
    }
  }

}
