package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Base of the app's screens with an action bar.
 */
open class NyActionBarActivity : AppCompatActivity() {

    /** Play in-app update client of this screen, created on first use. */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /** Whether this screen checks the shop's status when it starts; the welcome page runs its own check. */
    var isStatusCheckEnabled = true
}
