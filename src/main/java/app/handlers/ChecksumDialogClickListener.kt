/*
 * Handles a dialog click in one of two ways chosen by kind: 0 finishes the owning MainActivity,
 * and any other value restarts the login checksum submission on a LoginChecksumFragment.
 */
package app.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import kotlinx.coroutines.launch
import loginchecksum.LoginChecksumSubmit

internal class ChecksumDialogClickListener(
    private val owner: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Owner must match kind, because a mismatch throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                activity.finish()
            }
            else -> {
                val fragment = owner as LoginChecksumFragment
                dialog!!.dismiss()
                val presenter = fragment.presenter
                // Loading is shown and input cleared before the submit coroutine starts.
                presenter.view.showLoading()
                presenter.view.clearInput()
                presenter.scope.launch(
                        block = LoginChecksumSubmit(true, null, presenter))
            }
        }
    }
}
