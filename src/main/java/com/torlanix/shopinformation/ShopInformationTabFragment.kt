package com.torlanix.shopinformation

import androidx.fragment.app.Fragment

/** The shop's information page. */
class ShopInformationTabFragment : Fragment()
