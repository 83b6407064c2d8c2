package navargs

/** A screen's arguments read from its intent on first use (the holders that lead through the sign-in use this name). */
typealias LoginArgsHolder<T> = ArgsLazy<T>
