package app.sizing

/** Determines how the decoded output is scaled to fit [Size]. */
enum class Scale {
    /**
     * Fill the target size, possibly exceeding one dimension.
     */
    FILL,

    /**
     * Fit within the target size, keeping both dimensions inside it.
     */
    FIT,
}
