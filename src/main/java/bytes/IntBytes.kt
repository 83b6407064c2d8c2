/*
 * Big-endian: writing 0x01020304 at offset 0 gives the bytes 01 02 03 04, and read at offset 0
 * returns 0x01020304.
 */
package bytes

/** Reads and writes 32-bit words in byte arrays, highest byte first. */
object IntBytes {
    /**
     * Masking with 0xff stops the sign extension of bytes above 0x7f.
     */
    fun read(offset: Int, data: ByteArray): Int =
        (0 until 4).fold(0) { value, i -> (value shl 8) or (data[offset + i].toInt() and 0xff) }

    fun write(value: Int, offset: Int, output: ByteArray) {
        for (i in 0 until 4) {
            output[offset + i] = (value ushr (24 - 8 * i)).toByte()
        }
    }
}
