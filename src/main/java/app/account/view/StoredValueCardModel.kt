/*
 * One shared instance holds a mutable request code, which starts as the login request code and is
 * written under "requestCode"; a change by one caller shows in every later toBundle.
 */
package app.account.view

import android.os.Bundle
import com.torlanix.base.router.LoginInterceptor

/** What every screen the sign-in screen opens carries on: the request code it was opened with. */
class StoredValueCardModel private constructor() : com.torlanix.nineyirouter.RouteArgs {
    var requestCode: Int = LoginInterceptor.REQUEST_CODE_LOGIN

    override fun toBundle(): Bundle = Bundle().apply { putInt("requestCode", requestCode) }

    companion object {
        @JvmField
        val instance = StoredValueCardModel()
    }
}
