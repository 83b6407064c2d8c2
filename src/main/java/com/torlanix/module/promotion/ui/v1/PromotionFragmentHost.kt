package com.torlanix.module.promotion.ui.v1

/** The v1 promotion page as its cells' listener: their taps, adds and "more" links go to [fragment]. */
class PromotionFragmentHost(override val fragment: PromoteActivityDetailFragmentV2) : PromotionMoreLinkListener
