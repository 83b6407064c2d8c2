package app.ui.base

/** Told when its screen resumes and pauses. */
interface ResumePauseListener {
    fun onResume()

    fun onPause()
}
