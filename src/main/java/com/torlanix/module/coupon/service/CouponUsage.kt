/*
 * Maps a channel name to one of three usage channels by exact, case-sensitive match on the enum
 * name, so "online" or an unknown name both fall back to All.
 */
package com.torlanix.module.coupon.service

/** Where a member's coupon is used: anywhere, only online or only at stores. */
object CouponUsage {
    enum class Channel { All, Online, Offline }

    /** The channel of this name; All for another. */
    @JvmStatic
    fun toChannel(name: String): Channel = Channel.entries.firstOrNull { it.name == name } ?: Channel.All
}
