/*
 * Wraps the LINE SDK's LoginDelegate and forwards every interface call to it through Kotlin class
 * delegation.
 */
package lineauth

import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener

/** Hands the LINE sign-in results a fragment receives to the LINE SDK's delegate and its listeners. */
class LineLoginDelegate private constructor(val delegate: LoginDelegate) : LoginDelegate by delegate {
    /**
     * The public constructor gets its delegate from the SDK's factory; the private one only stores
     * it.
     */
    constructor() : this(LoginDelegate.Factory.create())

    /**
     * Registers one listener for requestCode by wrapping it in a one-element list for the SDK.
     */
    fun register(requestCode: Int, listener: LoginListener) = delegate.register(requestCode, listOf(listener))
}
