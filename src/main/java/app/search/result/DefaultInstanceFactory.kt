/*
 * Builds a new PriceConverterKt on each call. The one shared instance serves as the initializer
 * that QueryOptions passes to lazy.
 */
package app.search.result

import category.salepagelist.PriceConverterKt

// Default lazy initializer for QueryOptions.lazyCache
class DefaultInstanceFactory : () -> PriceConverterKt {
    companion object {
        val instance = DefaultInstanceFactory()
    }
    override fun invoke(): PriceConverterKt {
        return PriceConverterKt()
    }
}
