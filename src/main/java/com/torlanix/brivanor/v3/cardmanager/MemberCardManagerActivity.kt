/*
 * Hosts the card manager's pages in content_frame with a toolbar and a progress view; the pages
 * call back into it to show loading, go back or finish. refresh resets the stack to a fresh
 * MemberCardManagerFragment.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.brivanor.cardmanager.CardManagerBackClickListener
import com.torlanix.R

/** The member card manager's screen: the card manager, then the bind and forgotten-card pages over it. */
class MemberCardManagerActivity : AppCompatActivity() {
    /**
     * Made with the activity at construction; viewModel asks it for the wallet on each read.
     */
    private val walletHostObserver = wallet.WalletHostObserver(this)

    /** The wallet launcher that opens a card's stored-value page. */
    val viewModel: wallet.WalletLauncher get() = walletHostObserver.getSdk()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_card_manager)
        // The toolbar's back button: back from the page on top, or out of the card manager.
        val toolbar = findViewById<Toolbar>(R.id.member_card_manager_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(CardManagerBackClickListener(this))
        title = getString(R.string.member_card_manager_title)
        // Only on first creation; after recreation the fragment manager restores the pages itself.
        if (savedInstanceState == null) refresh()
    }

    /** Shows the card manager anew, over nothing else. */
    fun refresh() {
        // Removes every page, the first one included, before placing a new fragment; commitNow
        // puts the fragment in place before refresh returns.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, MemberCardManagerFragment(), "MemberCardManagerFragment")
            .commitNow()
    }

    fun showLoading(isLoading: Boolean) {
        findViewById<View>(R.id.member_card_manager_progress).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Goes through the dispatcher, so registered callbacks and the fragment back stack are handled
     * before the activity finishes.
     */
    fun handleBackClick() = onBackPressedDispatcher.onBackPressed()

    fun onDialogConfirmed() = finish()

    companion object {
        fun setLoadingVisibility(activity: MemberCardManagerActivity, visible: Boolean) = activity.showLoading(visible)
    }
}
