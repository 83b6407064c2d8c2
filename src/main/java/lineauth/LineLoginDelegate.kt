package lineauth

import android.content.Intent
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener

/** Hands the LINE sign-in results a fragment receives to the LINE SDK's delegate and its listeners. */
class LineLoginDelegate {
    val delegate: LoginDelegate = LoginDelegate.Factory.create()

    fun register(requestCode: Int, listener: LoginListener) = delegate.register(requestCode, listOf(listener))

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        delegate.onActivityResult(requestCode, resultCode, data)
}
