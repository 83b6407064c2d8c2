/*
 * Carries the app id for country requests and the context for alias lookup.
 */
package dialog2

import android.content.Context

class PhoneNumberInputRepository(
    val appId: Int,
    val context: Context
)
