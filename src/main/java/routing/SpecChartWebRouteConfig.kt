/*
 * Invoked on a route's info, it replaces the info's bundle with the args' bundle, dropping any
 * bundle set earlier.
 */
package routing

import cj.InfoBuilder
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs

/** Gives the size table page's route its args. */
class SpecChartWebRouteConfig(private val args: ProductSpecChartWebActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
