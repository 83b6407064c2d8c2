package app.sizing

/** The precision at which the source image should be decoded. */
enum class Precision {
    /**
     * Decode at exactly the requested size.
     */
    EXACT,

    /**
     * The decoded size may differ from the requested size.
     */
    INEXACT,

    AUTOMATIC,
}
