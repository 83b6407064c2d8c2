package util

/** Two values that travel together. */
data class ValuePair<A, B>(@JvmField val first: A, @JvmField val second: B)
