package com.torlanix.reward

import androidx.fragment.app.Fragment

/** The rewards the member can redeem points for. */
class RewardPointListFragment : Fragment()
