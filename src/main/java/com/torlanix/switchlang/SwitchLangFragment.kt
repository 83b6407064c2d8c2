package com.torlanix.switchlang

import androidx.fragment.app.Fragment

/** The language choice page. */
class SwitchLangFragment : Fragment()
