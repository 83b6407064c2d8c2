package uistate

/** What the welcome page shows about its load. */
sealed class WelcomePageUiState {
    /** The load stopped: the offline page shows. */
    data class ErrorState(val throwable: Throwable) : WelcomePageUiState()

    /** A task failed but the load went on. */
    data class PartialErrorState(val throwable: Throwable) : WelcomePageUiState()
}
