/*
 * A Runnable that only hands control to the welcome page's startWelcomeFlow.
 */
package app.handlers

import com.torlanix.WelcomePageActivity

/** Starts the welcome flow when the welcome page resumes. */
class ResumeListener(private val activity: WelcomePageActivity) : Runnable {
    override fun run() {
        activity.startWelcomeFlow()
    }
}
