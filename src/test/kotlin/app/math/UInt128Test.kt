/*
 * Checks UInt128 against BigInteger: the first constructor argument is the upper 64 bits and the
 * second the lower, as the shift by 64 shows, and results wrap modulo 2^128.
 */
package app.math

import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UInt128Test {
    private val max = UInt128(-1L, -1L)
    private val twoTo128: BigInteger = BigInteger.ONE.shiftLeft(128)

    /**
     * Converts through the decimal string, so these checks also rely on toString printing decimal.
     */
    private fun big(value: UInt128) = BigInteger(value.toString())

    @Test
    fun arithmeticWrapsModulo2To128AndPrintsInDecimal() {
        assertEquals(twoTo128.subtract(BigInteger.ONE).toString(), max.toString())
        assertEquals("0", max.add(UInt128.ONE).toString())
        val a = UInt128(0x0123456789abcdefL, -0x123456789abcdefL)
        val b = UInt128(0L, -1L)
        assertEquals(big(a).multiply(big(b)).mod(twoTo128), big(a.multiply(b)))
        assertEquals(big(a).add(big(b)).mod(twoTo128), big(a.add(b)))
        // 2^64 times 2^64 is 2^128, which wraps to zero.
        assertEquals(UInt128.ZERO, UInt128(1L, 0L).multiply(UInt128(1L, 0L)))
    }

    @Test
    fun comparesUnsignedAndShiftsAcrossTheHalves() {
        // Halves compare unsigned: -1 as a low half is 2^64 − 1, above 1.
        assertTrue(UInt128(0L, -1L) > UInt128(0L, 1L))
        assertTrue(UInt128(-1L, 0L) > UInt128(1L, -1L))
        assertEquals(UInt128(1L, 0L), UInt128(0L, 1L).shiftLeft(64))
        assertEquals(UInt128(0L, Long.MIN_VALUE), UInt128(1L, 0L).shiftRight(1))
        // 0x12 is binary 10010; shifting it 60 places moves its set bits to bit 61 and bit 64, the
        // first bit of the upper half.
        assertEquals(UInt128(0x1L, 0x2L shl 60), UInt128(0L, 0x12L).shiftLeft(60))
        assertEquals(UInt128.ZERO, max.shiftLeft(128))
        // A negative left shift moves right: 4 shifted left by -2 gives 1.
        assertEquals(UInt128(0L, 1L), UInt128(0L, 4L).shiftLeft(-2))
    }
}
