package app.productcard

/** Whether a card's progress dialog shows. */
enum class DialogVisibility { Show, Hide }
