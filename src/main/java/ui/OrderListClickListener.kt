/*
 * Handles a dialog button by routing to the web activity for the trades order page, applying the
 * main interceptors before it navigates from the given activity. The which argument is not
 * checked, so every button wired to this listener navigates.
 */
package ui

import android.app.Activity
import android.content.DialogInterface
import com.google.android.material.search.u_2
import com.torlanix.base.router.args.WebActivityArgs
import app.router.applyMainInterceptors
import routing.toRoute

internal class OrderListClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", u_2.a(null)).run {
            toRoute()
                .apply { applyMainInterceptors() }
                .navigate(activity, null)
        }
    }
}
