package app.zenmetix

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import app.handlers.StringResources
import app.member.SessionManager
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * Positive button of the open card gift dialog: logs in, shows a toast and closes the screen.
 */
class OpenCardLoginClickListener(
    private val context: Context,
    private val fragment: BrivaNorSettingFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The session manager is fetched here on each click rather than held by the listener.
        val sessionManager = SessionManager.get(null, 3)

        sessionManager.login(context, null)

        // The toast uses the fragment's context, so it must still be attached when the button is
        // pressed.
        Toast.makeText(fragment.requireContext(), fragment.getString(StringResources.registration_flow_login_success), Toast.LENGTH_LONG).show()

        // A detached fragment has no activity, so the finish is skipped.
        fragment.activity?.finish()
    }
}
