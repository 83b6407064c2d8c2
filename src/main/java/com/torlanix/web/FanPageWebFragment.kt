package com.torlanix.web

import androidx.fragment.app.Fragment

/** The shop's Facebook fan page, shown in a web view. */
class FanPageWebFragment : Fragment()
