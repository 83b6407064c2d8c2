/*
 * Gives Sha256Digest the SHA-256 block length, digest length and initial values, then compares its
 * output with the JDK's SHA-256 for several input lengths.
 */
package digest

import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class Sha256DigestTest {
    /** SHA-256 itself: the digest with the standard's initial hash values. */
    private class Sha256 : Sha256Digest<Sha256>() {
        override val blockLength get() = 64
        override val digestLength get() = 32
        override fun initialHashValues() = intArrayOf(
            0x6a09e667, 0xbb67ae85.toInt(), 0x3c6ef372, 0xa54ff53a.toInt(),
            0x510e527f, 0x9b05688c.toInt(), 0x1f83d9ab, 0x5be0cd19,
        )
    }

    @Test
    fun digestsLikeTheJavaSha256AcrossBlocks() {
        val sha256 = Sha256()
        // The lengths fall on either side of the 55/56 padding edge and go past two blocks; the
        // same instance is reused, so each digest has to reset it.
        for (length in listOf(0, 3, 55, 56, 64, 130)) {
            val input = ByteArray(length) { (it * 7).toByte() }
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(input), sha256.update(input).digest())
        }
    }
}
