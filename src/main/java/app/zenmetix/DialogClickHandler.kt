/*
 * Dialog button listener with two behaviors chosen by kind: one shows a login-success toast and
 * closes the hosting activity, and the other resets the shared login flow and dismisses the
 * dialog.
 */
package app.zenmetix

import android.content.DialogInterface
import android.widget.Toast
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import app.handlers.StringResources

/**
 * kind 0 expects a BrivaNorSettingFragment; any other value expects a
 * SocialSignInRegisterFragment, and a wrong type throws ClassCastException.
 */
class DialogClickHandler(
    private val target: RetrofitActionBarFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * The pressed button index i is not consulted, so every button of the dialog takes the same
     * path for a given kind.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = target as BrivaNorSettingFragment
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(StringResources.registration_flow_login_success),
                    Toast.LENGTH_LONG
                ).show()
                // activity is null when the fragment is not attached; then the toast still shows
                // but nothing is finished.
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                    return
                }
            }
            else -> {
                // The cast result is not kept; it only makes a wrong target type fail before the
                // login flow is reset.
                target as SocialSignInRegisterFragment
                AbstractLoginFragment.getLoginFlow().reset()
                dialogInterface.dismiss()
            }
        }
    }
}
