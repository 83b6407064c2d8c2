package app.memberzonestate

/** Whether the open-card gift can be taken after the card is opened. */
enum class PresentStatusState { Unknown, Enabled }
