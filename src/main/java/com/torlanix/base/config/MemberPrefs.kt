/*
 * Maps five member values to keys in one private SharedPreferences file through
 * PreferenceDelegate. The file opens lazily on first access. Strings read "" and flags read false
 * until written, and every property can be both read and written.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * The member's wallet, outer member code and membership flags, kept across launches.
 */
class MemberPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)
    }

    var walletName: String by PreferenceDelegate(prefs, "com.torlanix.member.wallet.name", "")

    var isWalletEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.wallet.isEnabled", false)

    var outerMemberCode: String by PreferenceDelegate(prefs, "com.torlanix.member.outer.member.code", "")

    var isMembershipActivated: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.membership.isActivated", false)

    var isMembershipNotified: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.membership.isNotified", false)
}
