package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.R

/** Opens the wallet's pages, fragments of the wallet screen. */
object DialogHelper {
    /** Opens fragment with args in the wallet screen's pages; AddStack keeps the page it covers for back. */
    fun navigate(activity: FragmentActivity, fragment: Fragment, args: Bundle?, mode: NavigationMode, tag: String?, flags: Int) {
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, fragment, tag).apply {
            if (mode == NavigationMode.AddStack) addToBackStack(tag)
        }.commit()
    }
}
