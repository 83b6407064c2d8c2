/*
 * Shows only the member's point total, loaded once when the view is created, and wires a button
 * whose click goes to FragmentClickListener. The total comes from the same reward-list call the
 * rewards page uses. The text ends as the total, a sign-in prompt, or a failure message.
 */
package com.torlanix.reward.locationwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.brivanor.click.FragmentClickListener
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import returncode.ReturnCode

/**
 * A location member's reward points (route LocationWizardRewardPointFragment, the member zone's
 * reward point row): the member's points, and a button to the rewards they pay for with the member
 * card memberCardId.
 */
class LocationWizardRewardPointFragment : Fragment() {
    /**
     * Read from the arguments on every access, and 0 when there are no arguments or no such entry.
     */
    val memberCardId: Int get() = arguments?.getInt(ARG_MEMBER_CARD_ID) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.location_wizard_reward_point, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(R.string.brivanor_reward_point_title)
        view.findViewById<View>(R.id.location_wizard_rewards).setOnClickListener(FragmentClickListener(this, 2))
        val points = view.findViewById<TextView>(R.id.location_wizard_points)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Tab 0 is requested only for its totalPoint, and the rewards in the result are
                // not used here.
                val result = ApiClientProvider.getApi().getRewardPointList(0)
                val datum = result.datum
                // A code other than API0001, or a missing datum, shows the sign-in prompt instead
                // of a total.
                if (ReturnCode.from(result.returnCode) != ReturnCode.API0001 || datum == null) {
                    points.setText(R.string.reward_point_login)
                } else {
                    points.text = getString(R.string.reward_point_total, datum.totalPoint.toInt())
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                points.setText(R.string.drawer_page_load_failed)
            }
        }
    }

    companion object {
        const val ARG_MEMBER_CARD_ID = "memberCardId"
    }
}
