package bs;

import dagger.internal.Factory;

/** A dependency factory of the app's modules (Dagger's Factory under the name they implement). */
public interface b_2<T> extends Factory<T> {
}
