/*
 * Checks the MD5 class against fixed digests, and against the JDK's MD5 for inputs split over two
 * updates.
 */
package digest

import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class MD5Test {
    /**
     * Gives two lowercase hex digits per byte; the formatter prints a negative Byte as its
     * unsigned value, so -1 becomes "ff".
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    @Test
    fun digestsRfc1321Vectors() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", hex(MD5().digest()))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(MD5().update("abc".toByteArray()).digest()))
        assertEquals(
            "57edf4a22be3c955ac49da2e2107b67a",
            hex(MD5().update("1234567890".repeat(8).toByteArray()).digest()),
        )
    }

    @Test
    fun padsAcrossABlockAndStartsOverAfterDigest() {
        val md5 = MD5()
        // 55 bytes fit the padding in one block, 56 to 63 need a second one.
        for (length in listOf(55, 56, 63, 64, 119, 120)) {
            val input = ByteArray(length) { it.toByte() }
            // Feeding 10 bytes and then the rest checks buffering across updates; reusing one md5
            // checks that digest starts over.
            md5.update(input, 0, 10).update(input, 10, length - 10)
            assertArrayEquals(MessageDigest.getInstance("MD5").digest(input), md5.digest())
        }
    }
}
