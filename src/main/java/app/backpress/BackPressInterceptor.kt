/*
 * Single check by which an implementer reports whether it consumes back presses.
 */
package app.backpress

public interface BackPressInterceptor {
    public fun consumesBack(): Boolean
}
