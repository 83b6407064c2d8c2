package callback

/** What an action of a list row reports back: whether it was done. */
class CallbackResult(val isDone: Boolean)
