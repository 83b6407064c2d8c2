/*
 * Binds a new passcode's arguments into one suspend call on the repo provider's resetPasscode.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.LoginErrorMapper
import com.payments91app.sdk.wallet.ResetPasscodeErrorHandler

/** The first step of a new passcode: the wallet server checks it against its rules with the grant, and keeps it for the confirmation (ResetPasscodeCoroutine). */
class RefreshGrantCoroutine(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val passcode: String,
    private val grantCode: String,
) : suspend () -> Any? {
    /**
     * The passcode, a false flag and a handler holding the grant code go to LoginErrorMapper;
     * whatever resetPasscode returns is passed on untyped.
     */
    override suspend operator fun invoke(): Any? = repo.repoProvider.get().resetPasscode(accessToken, userId, LoginErrorMapper(passcode, false, ResetPasscodeErrorHandler(grantCode)))
}
