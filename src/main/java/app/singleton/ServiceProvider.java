/*
 * Raw Dagger factory whose id picks the product: 0 gives a new IdManager and any other value a new
 * ProductData, on each call.
 */
package app.singleton;

import dagger.internal.Factory;

import app.handlers.IdManager;

import productcard.ProductData;

public final class ServiceProvider implements Factory {
    public final int id;
    public final Object module;

    public ServiceProvider(Object module, int id) {
        this.id = id;
        this.module = module;
    }

    /**
     * Because Factory is raw here, get() returns Object, so callers take the result through an
     * unchecked conversion.
     */
    @Override
    public final Object get() {
        // id 0 is backed by AppModule, any other id by ProductModule
        switch (id) {
            case 0:
                return new IdManager();

            default:
                return new ProductData();
        }
    }
}
