/*
 * Returns the extras of the activity's launch intent and never returns null. When the intent or
 * its extras is null it throws IllegalStateException, with a message saying which one was missing.
 */
package app.handlers

import android.app.Activity
import android.os.Bundle

class IntentExtrasProvider(
    private val activity: Activity,
) : () -> Bundle {

    override fun invoke(): Bundle {
        val bundle: Bundle?
        if (activity.intent != null) {
            bundle = activity.intent.extras
            if (bundle == null) {
                val message = "Activity " + activity + " has null extras"
                throw IllegalStateException(message)
            }
        } else {
            // A null intent leaves bundle null, and the check below reports it with the
            // null-intent message.
            bundle = null
        }
        if (bundle == null) {
            val message = "Activity " + activity + " has null intent"
            throw IllegalStateException(message)
        }
        return bundle
    }

}
