/*
 * Holds two byte arrays and a text label as mutable public fields with no checks.
 */
package payload;

public final class Payload {
    public byte[] bytes;
    public byte[] extraBytes;
    public String label;
}
