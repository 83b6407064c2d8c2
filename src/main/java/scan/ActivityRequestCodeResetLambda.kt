/*
 * Sets the activity builder's request code to 9999, the same value ActivityRequestCodeLambda
 * assigns.
 */
package scan

import route.ActivityBuilder

internal object ActivityRequestCodeResetLambda : (ActivityBuilder) -> Unit {
    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.requestCode = 9999
    }
}
