/*
 * Uses the fragment's binding and viewModel, so it must only run while the fragment's view exists.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

/** The expired code's resend: clears the code typed in and asks for a new one by SMS. */
class SkuDialogEvent(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.verifyCodeInput.text.clear()
        fragment.viewModel.sendSmsVerifyCode()
    }
}
