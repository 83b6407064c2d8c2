package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the phone's dialer with this number. */
class PhoneCall(private val number: String) {
    fun dial(context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
