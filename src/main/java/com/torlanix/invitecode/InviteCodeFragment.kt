package com.torlanix.invitecode

import androidx.fragment.app.Fragment

/** The member's invite code page. */
class InviteCodeFragment : Fragment()
