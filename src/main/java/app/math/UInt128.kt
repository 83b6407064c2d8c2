/*
 * Unsigned 128-bit integer held as two Long halves and viewed as four 32-bit words, word3 most
 * significant. add and multiply widen words into Long so carries survive, and results wrap modulo
 * 2^128. Division is bit-by-bit long division built on shiftRight, and, add and compareTo, and
 * toString repeats division by ten.
 */
package app.math

class UInt128(val high: Long, val low: Long) : Comparable<UInt128> {

    /**
     * ushr shifts in zeros so a negative half does not smear sign bits into a word; toInt keeps
     * the low 32 bits.
     */
    val word3: Int = (high ushr 32).toInt()
    val word2: Int = high.toInt()
    val word1: Int = (low ushr 32).toInt()
    val word0: Int = low.toInt()

    // word3 and word2 form the most significant bits of the number
    constructor(word3: Int, word2: Int, word1: Int, word0: Int) : this(
        (word3.toLong().and(0xFFFFFFFFL). shl(32)).or(word2.toLong().and(0xFFFFFFFFL)),
        (word1.toLong().and(0xFFFFFFFFL). shl(32)).or(word0.toLong().and(0xFFFFFFFFL))
    )

    // Unsigned comparison, high half first
    override fun compareTo(second: UInt128): Int {
        // compareUnsigned ranks a Long with its top bit set above every Long without it.
        val highCmp = java.lang.Long.compareUnsigned(high, second.high)
        if (highCmp != 0) return highCmp
        return java.lang.Long.compareUnsigned(low, second.low)
    }

    // Adds the 32-bit words from the lowest up, carrying into the next word.
    fun add(second: UInt128): UInt128 {
        var l = 0L
        var l32 = 0L
        // Masked words sum to at most 2^33-2, so ushr 32 yields a carry of 0 or 1 for the next
        // word.
        l = (word0.toLong() and 0xffffffffL) + (second.word0.toLong() and 0xffffffffL)
        l32 = (word1.toLong() and 0xffffffffL) + (second.word1.toLong() and 0xffffffffL) + (l ushr 32)
        l = l and 0xffffffff
        val l2 = (word2.toLong() and 0xffffffffL) + (second.word2.toLong() and 0xffffffffL) + (l32 ushr 32)
        l32 = l32 and 0xffffffff
        // A carry out of word3 is dropped by toInt, so all-ones plus ONE gives ZERO.
        val l3 = (word3.toLong() and 0xffffffffL) + (second.word3.toLong() and 0xffffffffL) + (l2 ushr 32)
        return UInt128(l3.toInt(), l2.toInt(), l32.toInt(), l.toInt())
    }

    /**
     * Negative distances go the other way and 128 or more gives ZERO; distance 70 first moves low
     * into high, then shifts 6 more bits.
     */
    fun shiftLeft(distance: Int): UInt128 {
        var high = this.high
        var low = this.low
        if (distance == 0) return this
        if (distance >= 128 || distance <= -128) return ZERO
        if (distance < 0) return shiftRight(-distance)

        if (distance >= 64) {
            high = low
            low = 0
        }
        // Distance 0 after the modulo must skip the shift: low.ushr(64) shifts by 0 on the JVM and
        // would add low back into high.
        val distance = distance % 64
        if (distance > 0) {
            high = high.shl(distance).plus(low.ushr(64 - distance))
            low = low.shl(distance)
        }
        return UInt128(high, low)
    }

    fun shiftRight(distance: Int): UInt128 {
        var high = this.high
        var low = this.low
        if (distance == 0) return this
        if (distance >= 128 || distance <= -128) return ZERO
        if (distance < 0) return shiftLeft(-distance)

        if (distance >= 64) {
            low = high
            high = 0
        }
        val distance = distance % 64
        if (distance > 0) {
            low = low.ushr(distance).or(high.shl(64 - distance))
            high = high.ushr(distance)
        }
        return UInt128(high, low)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UInt128) {
            if (high == other.high && low == other.low) {
                return true
            }
        }
        return false
    }

    // Multiplies word by word; only the low 128 bits of the product are kept.
    fun multiply(second: UInt128): UInt128 {
        // Words widened to 0..2^32-1 give partial products that fit 64 bits when read unsigned.
        val a0 = word0.toLong() and 0xffffffffL
        val b0 = second.word0.toLong() and 0xffffffffL
        val a1 = word1.toLong() and 0xffffffffL
        val a2 = word2.toLong() and 0xffffffffL
        val a3 = word3.toLong() and 0xffffffffL
        val b1 = second.word1.toLong() and 0xffffffffL
        val b2 = second.word2.toLong() and 0xffffffffL
        val b3 = second.word3.toLong() and 0xffffffffL
        val p00 = a0 * b0
        val p10 = a1 * b0
        val p20 = a2 * b0
        val p01 = a0 * b1
        val p11 = a1 * b1
        val p02 = a0 * b2
        // intN gathers result word N-1: the low half of a_i*b_j lands in word i+j and its high
        // half in word i+j+1, plus the carry from below; products landing at word 4 or higher are
        // never formed.
        val int1 = p00 and 0xffffffffL
        val int2 = (p01 and 0xffffffffL) + (p00 ushr 32) + (p10 and 0xffffffffL) + (int1 ushr 32)
        val int3 = (p11 and 0xffffffffL) + (p10 ushr 32) + ((p02 and 0xffffffffL) + (p01 ushr 32)) +
                (p20 and 0xffffffffL) + (int2 ushr 32)
        val int4 = ((a2 * b1) and 0xffffffffL) + (p20 ushr 32) +
                (((a1 * b2) and 0xffffffffL) + (p11 ushr 32) + (((a0 * b3) and 0xffffffffL) + (p02 ushr 32))) +
                ((a3 * b0) and 0xffffffffL) + (int3 ushr 32)
        return UInt128(int4.toInt(), int3.toInt(), int2.toInt(), int1.toInt())
    }

    override fun hashCode(): Int {
        return word3 * 31 + word2 * 23 + word1 * 13 + word0
    }

    override fun toString(): String {
        if (this == ZERO) return "0"
        val sb = StringBuilder()
        val digits = "0123456789abcdefghijklmnopqrstuvwxyz"
        var current = Pair(this, ZERO)
        // Remainders come out least significant first, hence the reverse: 123 gives (12,3), (1,2),
        // (0,1), so "321" becomes "123".
        do {
            current = current.first.divide(UInt128(0L, 10L))
            sb.append(digits[current.second.toInt()])
        } while (current.first != ZERO)
        return sb.reverse().toString()
    }

    /**
     * Divides two uint128 numbers, returning the quotient and the remainder together.
     *   First: Quotient
     *   Second: Modulo remainder
     */
    private fun divide(denominator: UInt128): Pair<UInt128, UInt128> {
        if (denominator == ZERO) throw IllegalStateException("Error: division or modulus by 0")
        if (denominator == ONE) return Pair(this, ZERO)
        if (this == denominator) return Pair(ONE, ZERO)
        if (this == ZERO || this < denominator) return Pair(ZERO, this)

        var quotient = ZERO
        var remainder = ZERO
        // Number of significant bits, e.g. 300 gives 128-(55+64)=9, so the loop brings down just
        // those bits, highest first.
        val bitCount = (128 - (if (this.high == 0L) {
            this.low.countLeadingZeroBits() + 64
        } else {
            this.high.countLeadingZeroBits()
        }))
        for (i in bitCount downTo 1) {
            quotient = quotient.shiftLeft(1)
            remainder = remainder.shiftLeft(1)
            // Bit i-1 of the dividend becomes the remainder's new low bit.
            val numerator = shiftRight(i-1)
            if (numerator.and(ONE) != ZERO) {
                remainder = remainder.add(ONE)
            }
            if (remainder >= denominator) {
                // Adding ~denominator + 1 subtracts it in two's complement.
                remainder = remainder.add(UInt128(denominator.high.inv(), denominator.low.inv()))
                        .add(ONE)
                quotient = quotient.add(ONE)
            }
        }
        return Pair(quotient, remainder)
    }

    private fun and(second: UInt128): UInt128 {
        return UInt128(high.and(second.high), low.and(second.low))
    }

    private fun toInt(): Int {
        return low.toInt()
    }

    companion object {
        val ZERO = UInt128(0L, 0L)
        val ONE = UInt128(0L, 1L)
    }

}
