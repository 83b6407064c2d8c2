package memberzoneitem

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData

/** The shop's own section of links in the member zone. */
class CustomSectionItem(val displayLink: VipMemberDisplayLink, val displaySettings: VIPMemberDisplaySettingsData) {
    /** The enabled links placed in the custom section, by their sort. */
    val links: List<VipMemberDisplayLinkData>
        get() = displayLink.data.filter { it.isEnable && it.positionToggles.contains("MemberPersonalCrmCustomSection") }
            .sortedBy { it.sort }
}
