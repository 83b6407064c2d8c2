package app.singleton;

/**
 * The app-wide module the coupon graph's factories are built with; they take what they provide
 * from the app's own singletons, so it holds nothing.
 */
public final class AppModule {
}
