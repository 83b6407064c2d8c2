/*
 * Holds the coroutine scope for the forced reset's requests: main thread, under job, which the
 * fragment cancels in onDestroyView. loading forwards to the fragment's progress.
 */
package com.torlanix.module.login.forceresetpassword

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** The forced password reset's requests: they run in scope, which ends with the page (job). */
class ForceResetPasswordPresenter(val fragment: ForceResetPasswordFragment) {
    val job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    fun loading(show: Boolean) = fragment.showLoading(show)
}
