/*
 * Derives the reminder's view from three fields. It is expanded exactly when finished, shows the
 * description as its message, and is clickable exactly when isSuccess.
 */
package app.progress

/**
 * The order's end state as the reminder shows it: a finished order shows its message opened (the
 * toggle closes the reminder), a failed or cancelled one a message whose tap reaches customer service.
 */
data class ExpandState2(val isFinish: Boolean, val isSuccess: Boolean, val description: CharSequence) {
    val isExpanded: Boolean get() = isFinish
    val message: CharSequence get() = description
    val isMessageClickable: Boolean get() = isSuccess
}
