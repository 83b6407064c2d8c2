package com.torlanix.switchCurrency

import androidx.fragment.app.Fragment

/** The currency choice page. */
class SwitchCurrencyFragment : Fragment()
