/*
 * A click listener whose action code picks the effect. Any action but 1 leaves the activity open.
 */
package com.facebook.internal

import android.app.Activity
import android.view.View

/** A bar's navigation action of an activity; action 1 closes it, back to the shopping cart that opened it. */
class o_2(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 1) activity.finish()
    }
}
