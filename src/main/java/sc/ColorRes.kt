/*
 * A dialog button listener that navigates with meta from context and then calls then, ignoring
 * which button was pressed and the dialog passed.
 */
package sc

import android.content.Context
import android.content.DialogInterface
import com.torlanix.nineyirouter.RouteMeta

/** The button of a dialog that opens meta (the sign-in an interceptor leads to) from context, then runs then. */
class ColorRes(private val meta: RouteMeta, private val context: Context, private val then: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        meta.navigate(context, null)
        then()
    }
}
