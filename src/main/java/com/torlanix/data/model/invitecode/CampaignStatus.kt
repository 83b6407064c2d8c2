/*
 * Campaign.status takes one of these, with Fail alongside the three outcomes named above.
 */
package com.torlanix.data.model.invitecode

/** How the reward campaign of a finished mission went: rewarded, out of rewards, none due. */
enum class CampaignStatus {
    Success,
    OverQuota,
    None,
    Fail,
}
