package routing

import android.os.Bundle
import com.torlanix.base.router.args.WalletWelcomeActivityArgs

/** The wallet welcome page's arguments as the route's extras. */
fun ComposeDimens(args: WalletWelcomeActivityArgs): Bundle = args.toBundle()
