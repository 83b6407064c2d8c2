package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

/** What the shop shows in the member zone: the member zone shows it. */
class DisplaySettingsObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<VIPMemberDisplaySettings>(fragment)
