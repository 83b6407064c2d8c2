package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.LineBindingDisplay

/** Where the member zone invites to bind LINE: the member zone shows it. */
class LineJoiningDisplayObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<LineBindingDisplay?>(fragment)
