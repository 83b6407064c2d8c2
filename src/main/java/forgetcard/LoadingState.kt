package forgetcard

/** Whether a card screen shows its loading indicator. */
data class LoadingState(val isLoading: Boolean)
