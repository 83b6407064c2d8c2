/*
 * Activity builder configuration that sets the builder's request code to 9999 whenever it is
 * invoked.
 */
package scan

import route.ActivityBuilder

internal object ActivityRequestCodeLambda : (ActivityBuilder) -> Unit {
    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.requestCode = 9999
    }
}
