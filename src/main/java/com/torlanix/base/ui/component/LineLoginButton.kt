/*
 * Wraps LINE's login in a button. The host sets the fragment and the channel id, and can also set
 * the authentication params. setLoginDelegate passes the collected listener list to the delegate
 * together with REQUEST_CODE. onLoginClick starts LINE's login intent from the fragment under that
 * same code. setOnClickListener never replaces the button's own click handling with a caller's
 * listener; it always installs a LineLoginClickListener built around it.
 */
package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ui.listeners.SwitchClickListener
import android.widget.Button
import androidx.fragment.app.Fragment
import com.linecorp.linesdk.LineLoginApi
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.R
import ui.listeners.LineLoginClickListener

/**
 * The LINE sign-in button: a click starts LINE's sign-in from the fragment set, for the channel
 * set; its result comes back through the login delegate to the listeners in listenerHolder.
 */
class LineLoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    /**
     * Holds the single listener list that addAuthenticationCallback fills and setLoginDelegate
     * hands to the delegate.
     */
    class ListenerHolder {
        val listeners = ArrayList<LoginListener>()
    }

    val listenerHolder = ListenerHolder()
    /**
     * Only setLoginDelegate assigns this, so any delegate read here has already been registered
     * with REQUEST_CODE; it is null until then.
     */
    var loginDelegate: LoginDelegate? = null
        private set
    /**
     * When false, onLoginClick does nothing, so the button can stay on screen while sign-in is
     * blocked.
     */
    var loginEnabled = true
    /**
     * The login activity is started from this fragment; while it is null, clicks start nothing.
     */
    private var fragment: Fragment? = null
    /**
     * Empty until setChannelId is called, and an empty id also keeps clicks from starting sign-in.
     */
    private var channelId = ""
    /**
     * These default params apply until setAuthenticationParams replaces them, and every login
     * intent built afterwards uses whatever is set.
     */
    private var params = LineAuthenticationParams(LineAuthenticationParams.c_2())

    /** Starts the sign-in; the button's own part of a click. */
    val loginClickListener: View.OnClickListener = SwitchClickListener(this, 0)

    init {
        setText(R.string.login_main_line_btn)
        // super is called because this class's own setOnClickListener would wrap the listener in
        // LineLoginClickListener; init installs the sign-in listener as it is.
        super.setOnClickListener(loginClickListener)
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setAuthenticationParams(params: LineAuthenticationParams) {
        this.params = params
    }

    /** Hears how the button's sign-in ends. */
    fun addAuthenticationCallback(listener: LoginListener) {
        listenerHolder.listeners.add(listener)
    }

    fun setLoginDelegate(delegate: LoginDelegate) {
        loginDelegate = delegate
        // onLoginClick starts the activity with this same REQUEST_CODE, so the two must stay
        // equal; calling this again overwrites loginDelegate with the newer delegate.
        delegate.register(REQUEST_CODE, listenerHolder.listeners)
    }

    /** The button signs in first, then runs listener. */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Even a null listener is wrapped, so clearing the listener this way still leaves a
        // LineLoginClickListener installed.
        super.setOnClickListener(LineLoginClickListener(this, listener))
    }

    companion object {
        /**
         * This code is shared by the startActivityForResult call and the delegate registration.
         */
        const val REQUEST_CODE = 8193

        /** Starts the button's sign-in, when it is enabled and has its fragment and channel. */
        @JvmStatic
        fun onLoginClick(button: LineLoginButton) = with(button) {
            // Copied into a local so that the null check holds for the call below; a mutable
            // property cannot be smart-cast.
            val host = fragment
            // All three conditions must hold; otherwise the click is ignored and no error is
            // shown.
            if (loginEnabled && host != null && channelId.isNotEmpty()) {
                // Starting from the fragment sends the result back to that fragment's
                // onActivityResult with REQUEST_CODE.
                host.startActivityForResult(LineLoginApi.getLoginIntent(context, channelId, params), REQUEST_CODE)
            }
        }
    }
}
