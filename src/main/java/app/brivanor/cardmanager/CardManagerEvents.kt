package app.brivanor.cardmanager

/** The card manager's error popup: ShowErrorMessage under the name its screens post it. */
typealias ErrorMessageEvent = ShowErrorMessage

/** The card manager's progress bar: ShowProgressbar under the name its calls post it. */
typealias ShowProgressBar = ShowProgressbar

/** Loading shown or hidden, as the forgotten-card screens post it. */
typealias LoadingState = forgetcard.LoadingState
