/*
 * Builds a right-aligned text entry inside a frame and decides its visibility once, in the
 * constructor.
 */
package zp

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.torlanix.R
import wallet.WalletLauncher
import wallet.WalletPage

/** The top bar's wallet entry: it shows when the shop's wallet is on, and a tap opens the wallet's home. */
class WalletEntryView(context: Context) : FrameLayout(context) {
    private val entry = TextView(context).apply {
        setText(R.string.wallet_entry)
        gravity = Gravity.CENTER
    }

    init {
        addView(entry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // The flag is read only here, so turning the wallet on or off later leaves an existing
        // view as it was.
        visibility = if (WalletLauncher.WalletFeatureFlags.isWalletEnabled()) VISIBLE else GONE
    }

    fun setWalletItemClickListener(listener: (WalletPage) -> Unit) {
        // Every tap hands the listener WalletPage.Home; no other page is ever passed.
        entry.setOnClickListener { listener(WalletPage.Home) }
    }
}
