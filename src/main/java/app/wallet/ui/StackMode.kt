package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** How a wallet page opens, under the name the member's passcode links give it. */
typealias StackMode = NavigationMode

/** How a wallet page opens, under the name the pay code page's navigation gives it. */
typealias TransactionMode = NavigationMode

/** Opens fragment with args in the wallet screen's pages. */
fun FragmentActivity.navigateTo(fragment: Fragment, args: Bundle?, mode: StackMode) = DialogHelper.navigate(this, fragment, args, mode, null, 0)
