/*
 * Packs a member card id and the tab to start on into a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** The rewards page's arguments (route RewardPointTabFragment): the member card whose points pay, and the tab shown first. */
data class RewardPointTabFragmentArgs(val memberCardId: Int, val tab: Int) {
    /**
     * The tab goes under rewardpointFragment.tab.key, not "tab", so readers must use that key.
     */
    fun asBundle(): Bundle = Bundle().apply {
        putInt("memberCardId", memberCardId)
        putInt("rewardpointFragment.tab.key", tab)
    }
}
