/*
 * Drives the SMS code page. start asks the server to text a code as soon as the page opens,
 * showing the loading until the request ends. submit launches the code check once the box holds
 * more than whitespace. Every request runs in scope, on the main thread, with job as its parent,
 * so cancelling job ends whatever is still waiting. sendCode is the one call that asks for a code;
 * its answer is judged only by comparing ReturnCode with CODE_SENT.
 */
package com.torlanix.module.login.checksum

import app.route.AuthFlow
import app.webapi.continuation.ApiClientProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loginchecksum.LoginChecksumSubmit

/**
 * The SMS code page's requests: the shop texts a code to the number (or reads it out in a call),
 * and checks the code the member keys in. Coroutines run in scope; cancelling job ends them.
 */
class LoginChecksumPresenter(
    val view: LoginChecksumView,
    val countryId: Int,
    val countryCode: String,
    val aliasCode: String,
    val phoneNumber: String,
    val verifyType: AuthFlow,
) {
    val job = Job()
    /**
     * Dispatchers.Main lets the view calls after each suspend point run on the UI thread. Having
     * job as parent is what lets a single cancel reach every launched coroutine.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    /** The page opens: the shop texts the code. */
    fun start() {
        view.showLoading()
        scope.launch {
            try {
                sendCode(byCall = false)
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine ends quietly once job is cancelled,
                // instead of showing a message on a page that is gone; finally still runs.
                if (t is CancellationException) throw t
                view.showMessage("")
            } finally {
                view.hideLoading()
            }
        }
    }

    /** An empty code is refused on the page; any other goes to the shop. */
    fun submit(code: String) {
        // Whitespace counts as blank too, so "  " is refused. The return comes before showLoading,
        // so no spinner is left showing.
        if (code.isBlank()) return view.showCodeError("")
        view.showLoading()
        scope.launch(block = LoginChecksumSubmit(true, code, this))
    }

    /** Asks the shop for a code, by text message or (byCall) in a phone call; a refusal shows its message. */
    suspend fun sendCode(byCall: Boolean) {
        val answer = ApiClientProvider.getApi().sendLoginChecksum(countryCode, phoneNumber, verifyType.value, byCall)
        // Any ReturnCode other than CODE_SENT shows the server's Message; a sent code shows
        // nothing.
        if (answer.ReturnCode != CODE_SENT) view.showMessage(answer.Message)
    }

    companion object {
        const val CODE_SENT = "API3051"
        const val CODE_VERIFIED = "API3061"
    }
}
