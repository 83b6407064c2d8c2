/*
 * Navigation info config that installs ActivityRequestCodeLambda, setting request code 9999.
 */
package scan

import routeinfo.InfoBuilder

internal object WithInfoLambda : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.activity(ActivityRequestCodeLambda)
    }
}
