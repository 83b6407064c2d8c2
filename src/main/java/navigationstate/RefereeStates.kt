/*
 * Because these interfaces are sealed, every implementation must sit in this same module and
 * package.
 */
package navigationstate

/**
 * The types the drawer's content view model holds for the referee entry and its screen state.
 * Nothing in the app sets them yet: they carry no members.
 */
sealed interface RefereeStatus

sealed interface RefereeAction

sealed interface UiState
