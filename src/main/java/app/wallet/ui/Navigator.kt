package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The wallet's page navigation under the name some pages call it by: [DialogHelper.navigate]. */
object Navigator {
    fun navigate(activity: FragmentActivity, fragment: Fragment, args: Bundle?, mode: NavigationMode) =
        DialogHelper.navigate(activity, fragment, args, mode, null, 0)
}
