/*
 * Keeps one shared session manager whose login saves the member's data in a main-thread coroutine
 * and then runs the callback. get ignores its arguments and always returns the same instance,
 * created along with the class.
 */
package app.member

import android.content.Context
import brivanor.rx.AfterLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * The member's session on the device: its login takes the shop's member data again (the VIP card
 * the member just opened) into the member store, then runs onDone.
 */
class SessionManager private constructor() {
    fun login(context: Context, onDone: (() -> Unit)?) {
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.Main).launch {
            try {
                AfterLoginHelper.saveMember(appContext)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
            // Runs after the save whether it succeeded or failed, because the catch above reports
            // and swallows any Exception.
            onDone?.invoke()
        }
    }

    companion object {
        private val instance = SessionManager()

        /** The session manager (its arguments are the call's defaults and change nothing). */
        @JvmStatic
        fun get(context: Context?, flags: Int): SessionManager = instance
    }
}
