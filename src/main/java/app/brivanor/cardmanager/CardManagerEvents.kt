/*
 * Gives the card manager's event and state names as aliases. Several map to Unit, so they are one
 * type and can only be told apart by where they are sent. The rest rename existing popup, progress
 * and loading classes.
 */
package app.brivanor.cardmanager

/** The card manager's error popup: ShowErrorMessage under the name its screens post it. */
typealias ErrorMessageEvent = ShowErrorMessage

/** The card manager's progress bar: ShowProgressbar under the name its calls post it. */
typealias ShowProgressBar = ShowProgressbar

/** Loading shown or hidden, as the forgotten-card screens post it. */
typealias LoadingState = forgetcard.LoadingState

/** The default card was set. */
typealias SetDefaultCardSuccessEvent = Unit

/** A card was unbound (with no popup to show). */
typealias UnbindSuccessEvent = Unit

/** The shop refused to unbind a card. */
typealias UnbindFailEvent = Unit

/** A card operation the shop has switched off was asked for. */
typealias MaintenanceEvent = Unit

/** The unbind success popup of a card. */
typealias ShowUnbindSuccessPopup = ShowMemberCardUnbindSuccessPopup

/** Points moved to a card: the success popup's points and card. */
typealias TransferPointSuccessState = ShowTransferPointSuccessPopup
/**
 * A second name for ShowTransferPointSuccessPopup, the same type as TransferPointSuccessState, so
 * either fits wherever the other is expected.
 */
typealias TransferResult = ShowTransferPointSuccessPopup

/** Points moved between two cards. */
typealias TransferSuccessEvent = Unit

/** The shop refused to move the points. */
typealias TransferFailEvent = Unit

/** A card just bound that has points: the popup offering to move them to the current card. */
typealias BindMemberCardSuccessPopupEvent = ShowBindMemberCardSuccessPopup
