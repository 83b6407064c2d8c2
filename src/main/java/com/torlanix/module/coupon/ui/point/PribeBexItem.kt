package com.torlanix.module.coupon.ui.point

/** An item of the point exchange list: its view, whose context its links open from. */
typealias PribeBexItem = android.view.View
