package com.torlanix.product

import android.app.Activity
import android.os.Bundle

/**
 * Supplies the extras of [activity]'s intent.
 *
 * Throws an [IllegalStateException] when the intent has no extras ("has null extras") or when
 * the activity has no intent at all ("has null intent").
 */
class IntentExtrasProvider(
    private val activity: Activity,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // A non-null intent with null extras throws the "null extras" message; only a missing
        // intent reaches the second throw.
        val extras = if (activity.intent != null) {
            activity.intent.extras
                ?: throw IllegalStateException("Activity $activity has null extras")
        } else {
            null
        }
        // Reached with null only when the intent itself is null.
        return extras ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
