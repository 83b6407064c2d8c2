/*
 * Returns the constructor's size immediately; two resolvers are equal exactly when their sizes are
 * equal.
 */
package app.sizing

/** A [SizeResolver] that always returns [size]. */
class FixedSizeResolver(val size: Size) : SizeResolver {
    override suspend fun size(): Size = size

    override fun equals(other: Any?): Boolean {
        return this === other || other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
