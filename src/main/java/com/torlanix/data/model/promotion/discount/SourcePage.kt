package com.torlanix.data.model.promotion.discount

/** The page a promotion list is asked for: the member zone (VipMember). */
enum class SourcePage { VipMember }
