package routing

import android.os.Bundle
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

/** The route of the web screen that the args name, with their bundle. */
fun WebActivityArgs.toRoute(): RouteMeta = RouterHelper.build(routeName).also { it.extras = Bundle(bundle) }
