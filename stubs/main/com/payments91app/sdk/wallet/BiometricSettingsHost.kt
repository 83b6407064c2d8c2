/*
 * Stand-in for the payments wallet SDK (served by no registry): a screen that opens the device's
 * biometric settings and hears when the member comes back.
 */
package com.payments91app.sdk.wallet

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface BiometricSettingsHost {
    val launcher: ActivityResultLauncher<Intent>
}
