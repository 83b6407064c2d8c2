/*
 * Handles a dialog button in one of two ways, chosen by type. Type 0 closes the dialog and routes
 * from the password fragment to the login main screen. Any other type finishes a product page
 * activity.
 */
package app.login.password

import android.content.DialogInterface
import routes.RouteNames
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.ProductPageActivity

class LoginDialogClickListener(
    val obj: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // obj must match type, or this cast throws ClassCastException.
                val fragment = obj as LoginPasswordFragment
                di.dismiss()
                val meta = RouterHelper.Router.build(RouteNames.routingLoginMainFragment)
                AbstractLoginFragment.prepareRoute(meta)
                // The route is built and prepared before navigate, which runs from the fragment's
                // activity.
                meta.navigate(fragment.activity, null)
            }
            else -> {
                val activity = obj as ProductPageActivity
                activity.finish()
            }
        }
    }
}
