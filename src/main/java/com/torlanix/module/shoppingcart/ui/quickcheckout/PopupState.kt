package com.torlanix.module.shoppingcart.ui.quickcheckout

/** What the quick checkout's popup tells: a message (the system-busy text when null), and what its button does. */
data class PopupState(val message: String?, val action: QuickCheckoutViewModel.PopupAction)
