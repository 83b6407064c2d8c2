/*
 * Fills the invite code screen from one content object. It sets the title, builds mission and
 * reward lines from string templates with amounts passed through PriceFormat.format, and inflates
 * one row for each entry of the rule and reward lists. Rows go into the fragment's rule and reward
 * containers, and both lists use the same row layout and text id.
 */
package almefen

import android.widget.TextView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import com.torlanix.invitecode.InviteCodeFragment
import inflation.LayoutInflaterProvider
import textformat.PriceFormat

internal class InviteCodeContentBinder(
    private val titleText: TextView,
    private val missionText: TextView,
    private val fragment: InviteCodeFragment,
    private val rewardText: TextView,
) : (InviteCodeContent) -> Unit {

    override fun invoke(content: InviteCodeContent) {
        titleText.text = content.title
        val missionTemplate = StringResources.invite_code_invite_mission
        val missionKey = fragment.getString(
            missionTemplate,
            PriceFormat.format(content.missionAmount)
        )
        missionText.text = missionKey
        // Rows are only added here; nothing in this method removes rows already in the container,
        // so each call appends one row per entry.
        for (item in content.ruleList) {
            val container = fragment.ruleListContainer
            val inflater = LayoutInflaterProvider.from(container.context)
            val layout = LayoutResources.invite_code_rule_list_item
            // With attachToRoot false the row gets the container's layout params but is not
            // attached, which is why addView follows.
            val child = inflater.inflate(layout, container, false)
            val textId = CmsResourceIds.invite_code_rule_list_text
            val textView = child.findViewById<TextView>(textId)
            // Each list entry is formatted with PriceFormat.format, the same way as the mission
            // and reward amounts.
            textView.text = PriceFormat.format(item)
            container.addView(child)
        }
        val rewardTemplate = StringResources.invite_code_invite_reward
        val rewardKey = PriceFormat.format(content.rewardAmount)
        val rewardString = fragment.getString(rewardTemplate, rewardKey)
        rewardText.text = rewardString
        for (item in content.rewardList) {
            val container = fragment.rewardListContainer
            val inflater = LayoutInflaterProvider.from(container.context)
            val layout = LayoutResources.invite_code_rule_list_item
            val child = inflater.inflate(layout, container, false)
            val textId = CmsResourceIds.invite_code_rule_list_text
            val textView = child.findViewById<TextView>(textId)
            textView.text = PriceFormat.format(item)
            container.addView(child)
        }
    }
}
