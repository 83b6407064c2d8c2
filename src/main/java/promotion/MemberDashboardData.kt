package promotion

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import member.MemberCardSource

/** The shop's links of the member zone's custom section (a dashboard grid), with the member zone's settings. */
class MemberDashboardData(val links: VipMemberDisplayLink, val settings: VIPMemberDisplaySettingsData) : MemberCardSource
