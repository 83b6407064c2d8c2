/*
 * When invoked, launches the host's launcher with a CheckRequest in Check mode, carrying the title
 * and both flags given at construction.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CheckMode

class LaunchCheckLambda(private val owner: ResultHost,
                        private val title: String,
                        private val isPayOutOfCOs: Boolean,
                        private val isTransferFunds:Boolean) : ()->Unit {

  override fun invoke(){
    owner.launcher.launch(CheckRequest(title = title,checkMode = CheckMode.Check, isPayOutOfCOs = isPayOutOfCOs, isTransferFunds = isTransferFunds))
  }
}
