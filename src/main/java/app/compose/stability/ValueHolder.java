/*
 * Mutable holder with one public StabilityMarker field, null until assigned.
 */
package app.compose.stability;

public final class ValueHolder {
    public StabilityMarker value;
}
