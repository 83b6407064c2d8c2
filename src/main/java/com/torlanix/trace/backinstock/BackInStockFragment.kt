/*
 * Builds the page in onCreateView. The login button always gets its ClickDispatcher listener. A
 * guest sees only the sign-in text and returns early. For a member the button is hidden, and a
 * coroutine tied to the view fetches the alert count; a failed fetch shows zero alerts.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.FeatureFlags
import app.handlers.IdManager
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockNotifyModel
import dialog2.ClickDispatcher
import kotlinx.coroutines.launch

/**
 * The favourites' back-in-stock alerts page: how many alerts the member has set; a guest is asked
 * to sign in first (its button opens the login through [ClickDispatcher]).
 */
class BackInStockFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.back_in_stock_fragment, container, false)
        val text = view.findViewById<TextView>(R.id.back_in_stock_text)
        val login = view.findViewById<Button>(R.id.back_in_stock_login)
        login.setOnClickListener(ClickDispatcher(this, ACTION_LOGIN))
        // Guests stop here, and no fetch is made.
        if (!FeatureFlags.isLoggedIn()) {
            text.setText(R.string.back_in_stock_page_login)
            return view
        }
        login.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any failure into 0; for example, a network error shows the zero
            // form of the text.
            val count = runCatching { BackInStockNotifyModel().fetchAlertCount(IdManager().getMemberCode()) }.getOrDefault(0)
            // count is both the plural selector and the format argument.
            text.text = resources.getQuantityString(R.plurals.back_in_stock_page_count, count, count)
        }
        return view
    }

    private companion object {
        /** ClickDispatcher's branch past its two named ones. */
        const val ACTION_LOGIN = 2
    }
}
