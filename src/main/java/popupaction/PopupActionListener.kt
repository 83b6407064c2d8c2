package popupaction

/** A quick checkout message's button: the popup does the message's action (ActionClickListener). */
typealias PopupActionListener = shoppingcart.quickcheckout.callbacks.ActionClickListener
