package app.layout

import app.cms.holder.MultiClickListener

/** A click on the sign-in screen's banner (kind 2: the banner's layout and the sign-in view) opens the banner's link. */
typealias LayoutImageClickListener = MultiClickListener
