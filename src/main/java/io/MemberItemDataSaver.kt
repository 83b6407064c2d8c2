/*
 * Writes the card's total points, coupon count and stored value into MemberProfile's preferences
 * in one asynchronous edit; data without a datum writes nothing.
 */
package io

import android.content.Context
import com.torlanix.data.model.member.VipMemberItemData
import member.MemberProfile

/** Stores the member card's points, coupons and stored value for the member pages. */
class MemberItemDataSaver(private val context: Context) {
    fun save(data: VipMemberItemData) {
        val datum = data.datum ?: return
        MemberProfile(context).preferences.edit()
            .putLong("com.login.member.item.point", datum.totalPoint)
            .putInt("com.login.member.item.coupon", datum.couponCount)
            .putLong("com.login.member.item.storedvalue", datum.storedValue)
            .apply()
    }
}
