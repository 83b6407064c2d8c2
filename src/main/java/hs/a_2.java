package hs;

import javax.inject.Provider;

/** A provider the app's factories take their dependencies from (javax.inject's Provider under the name they use). */
public interface a_2<T> extends Provider<T> {
}
