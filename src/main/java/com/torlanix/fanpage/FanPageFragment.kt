package com.torlanix.fanpage

import androidx.fragment.app.Fragment

/** The shop's Facebook fan page, shown in the app. */
class FanPageFragment : Fragment()
