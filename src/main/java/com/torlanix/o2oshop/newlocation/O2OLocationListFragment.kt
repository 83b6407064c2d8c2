package com.torlanix.o2oshop.newlocation

import androidx.fragment.app.Fragment

/** The list of the shop's physical stores. */
class O2OLocationListFragment : Fragment()
