/*
 * Hosts BrivaNorSettingFragment as the activity's entire content, passing the intent's extras on
 * as the fragment's arguments, and adds an up button to the action bar.
 */
package com.torlanix.brivanor.membersetting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R

/** The member settings form's screen; its extras are the form's arguments. */
class BrivaNorSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.member_setting_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the fragment, and adding it again would stack a second one. commitNow adds it
        // before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BrivaNorSettingFragment().apply { arguments = intent.extras }, TAG)
                .commitNow()
        }
    }

    /** The action bar's up goes back, as the system's back does. */
    override fun onSupportNavigateUp(): Boolean {
        // Up is handled by a click handler that is given this activity and no view, and the method
        // always reports it as handled.
        app.zenmetix.ViewClickHandler(this, 0).onClick(null)
        return true
    }

    companion object {
        const val TAG = "BrivaNorSettingFragment"
    }
}
