/*
 * Static helper that writes an int into four bytes of a caller's array.
 */
package util;

/**
 * Writes 32-bit words into byte arrays.
 */
public final class IntCodec {
    private IntCodec() {
    }

    /** Writes value at output[offset..offset + 3], lowest byte first. */
    public static void writeLittleEndian(int value, int offset, byte[] output) {
        for (int i = 0; i < 4; i++) {
            // Byte i is the value shifted right by 8*i, so 0x01020304 is stored as 04 03 02 01.
            output[offset + i] = (byte) (value >>> (8 * i));
        }
    }
}
