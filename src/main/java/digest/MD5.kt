/*
 * Computes MD5 digests on top of DigestBase, which this class completes with sizes, state setup,
 * block compression and output. reset allocates the four-word chaining state and the sixteen-word
 * buffer, then calls initState to load the starting values. Both arrays are lateinit, so reset
 * must have run before processBlock or writeDigest touches them. processBlock unpacks one 64-byte
 * block into x, runs four rounds of sixteen steps over working copies a, b, c and d, and adds the
 * results back into currentVal. writeDigest calls padMessage and then writes currentVal out as the
 * 16-byte result.
 */
package digest

import androidx.compose.animation.MixingUtils
import util.IntCodec

/**
 * Implements the MD5 message digest.
 */
class MD5 : DigestBase<MD5>(true, 8) {
 /** The block length for this digest algorithm (in bytes) */
 override val blockLength: Int
     get() = 64

 /** The digest length for this algorithm (in bytes) */
 override val digestLength: Int
     get() = 16

    /** The intermediate state for this digest algorithm */
    lateinit var currentVal: IntArray

    /** The words buffer for this digest algorithm */
    lateinit var x: IntArray

    /**
     * Fresh arrays are allocated on every call rather than cleared, so any reference still held to
     * an earlier currentVal or x keeps its old contents.
     */
    override fun reset() {
        currentVal = IntArray (4)
        x = IntArray (16)

        initState ()
    }

    /**
     * The output array must hold at least digestLength bytes. The state words are written only
     * after padMessage returns, so any final blocks it feeds through processBlock are already
     * folded into currentVal.
     */
    override fun writeDigest(output: ByteArray) {
        padMessage ()

        // Word i lands at byte offset i * 4, so the words fill offsets 0, 4, 8 and 12 in order,
        // each in little-endian byte order.
        for (i in 0 ..< 4)
            IntCodec.writeLittleEndian (currentVal[i], i * 4, output)
    }

    override fun initState() {
        // MD5 initial hash values; those above 0x7fffffff are stored as their negative Int form.
        currentVal[0] = 0x67452301
        currentVal[1] = 0xefcdab89.toInt ()
        currentVal[2] = 0x98badcfe.toInt ()
        currentVal[3] = 0x10325476
    }

    /**
     * Expects data to hold at least 64 bytes from index 0, because the 16 words read indices 0
     * through 63 and a shorter array throws ArrayIndexOutOfBoundsException. All Int additions here
     * wrap modulo 2^32, and the algorithm relies on that wrapping.
     */
    public override fun processBlock(data: ByteArray) {
        // Save hash values for this chunk
        val s0: Int = currentVal[0]
        val s1: Int = currentVal[1]
        val s2: Int = currentVal[2]
        val s3: Int = currentVal[3]

        // Read the block as 16 little-endian words
        for(i in 0 ..< 16) {
            // j is the byte offset of word i and steps by 4 across the block.
            val j = i * 4

            // Kotlin infix calls bind left to right, so each byte is masked with 0xff before it is
            // shifted. Without the mask, a negative byte such as -1 would sign-extend to all ones
            // and corrupt the upper bits. For example, bytes 0x01, 0x02, 0x03 and 0x04 at j
            // through j + 3 give x[i] = 0x04030201.
            x[i] = ((data[j + 3].toInt() and 0xff shl 24)
                or (data[j + 2].toInt() and 0xff shl 16)
                or (data[j + 1].toInt() and 0xff shl 8)
                or (data[j + 0].toInt() and 0xff))
        }

        // Round 1
        var a = s0
        var b = s1
        var c = s2
        var d = s3

        // Round 1 mixes with choose, reads message words in order 0 to 15 and cycles the shifts 7,
        // 12, 17 and 22. Each step updates one register, rotating through a, d, c and b, and
        // passes the register that follows it as the last argument, so the steps cannot be
        // reordered.
        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.choose (b, c, d), x[0], -680876936, 7, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.choose (a, b, c), x[1], -389564586, 12, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.choose (d, a, b), x[2], 606105819, 17, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.choose (c, d, a), x[3], -1044525330, 22, c)

        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.choose (b, c, d), x[4], -176418897, 7, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.choose (a, b, c), x[5], 1200080426, 12, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.choose (d, a, b), x[6], -1473231341, 17, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.choose (c, d, a), x[7], -45705983, 22, c)

        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.choose (b, c, d), x[8], 1770035416, 7, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.choose (a, b, c), x[9], -1958414417, 12, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.choose (d, a, b), x[10], -42063, 17, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.choose (c, d, a), x[11], -1990404162, 22, c)

        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.choose (b, c, d), x[12], 1804603682, 7, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.choose (a, b, c), x[13], -40341101, 12, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.choose (d, a, b), x[14], -1502002290, 17, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.choose (c, d, a), x[15], 1236535329, 22, c)

        // Round 2
        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.majority (b, c, d), x[1], -165796510, 5, b)
        // Round 2 mixes with majority, which selects by its third argument. The word index starts
        // at 1 and steps by 5 modulo 16 (1, 6, 11, 0, 5, ...), and the shifts are 5, 9, 14 and 20.
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.majority (a, b, c), x[6], -1069501632, 9, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.majority (d, a, b), x[11], 643717713, 14, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.majority (c, d, a), x[0], -373897302, 20, c)

        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.majority (b, c, d), x[5], -701558691, 5, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.majority (a, b, c), x[10], 38016083, 9, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.majority (d, a, b), x[15], -660478335, 14, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.majority (c, d, a), x[4], -405537848, 20, c)

        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.majority (b, c, d), x[9], 568446438, 5, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.majority (a, b, c), x[14], -1019803690, 9, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.majority (d, a, b), x[3], -187363961, 14, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.majority (c, d, a), x[8], 1163531501, 20, c)

        a = MixingUtils.rotateLeftAndAdd(a + BitFunctions.majority (b, c, d), x[13], -1444681467, 5, b)
        d = MixingUtils.rotateLeftAndAdd(d + BitFunctions.majority (a, b, c), x[2], -51403784, 9, a)
        c = MixingUtils.rotateLeftAndAdd(c + BitFunctions.majority (d, a, b), x[7], 1735328473, 14, d)
        b = MixingUtils.rotateLeftAndAdd(b + BitFunctions.majority (c, d, a), x[12], -1926607734, 20, c)

        // Round 3
        a = MixingUtils.rotateLeftAndAdd(a + (b xor c xor d), x[5], -378558, 4, b)
        // Round 3 mixes with the xor of the three other registers. The word index starts at 5 and
        // steps by 3 modulo 16 (5, 8, 11, 14, 1, ...), and the shifts are 4, 11, 16 and 23.
        d = MixingUtils.rotateLeftAndAdd(d + (a xor b xor c), x[8], -2022574463, 11, a)
        c = MixingUtils.rotateLeftAndAdd(c + (d xor a xor b), x[11], 1839030562, 16, d)
        b = MixingUtils.rotateLeftAndAdd(b + (c xor d xor a), x[14], -35309556, 23, c)

        a = MixingUtils.rotateLeftAndAdd(a + (b xor c xor d), x[1], -1530992060, 4, b)
        d = MixingUtils.rotateLeftAndAdd(d + (a xor b xor c), x[4], 1272893353, 11, a)
        c = MixingUtils.rotateLeftAndAdd(c + (d xor a xor b), x[7], -155497632, 16, d)
        b = MixingUtils.rotateLeftAndAdd(b + (c xor d xor a), x[10], -1094730640, 23, c)

        a = MixingUtils.rotateLeftAndAdd(a + (b xor c xor d), x[13], 681279174, 4, b)
        d = MixingUtils.rotateLeftAndAdd(d + (a xor b xor c), x[0], -358537222, 11, a)
        c = MixingUtils.rotateLeftAndAdd(c + (d xor a xor b), x[3], -722521979, 16, d)
        b = MixingUtils.rotateLeftAndAdd(b + (c xor d xor a), x[6], 76029189, 23, c)

        a = MixingUtils.rotateLeftAndAdd(a + (b xor c xor d), x[9], -640364487, 4, b)
        d = MixingUtils.rotateLeftAndAdd(d + (a xor b xor c), x[12], -421815835, 11, a)
        c = MixingUtils.rotateLeftAndAdd(c + (d xor a xor b), x[15], 530742520, 16, d)
        b = MixingUtils.rotateLeftAndAdd(b + (c xor d xor a), x[2], -995338651, 23, c)

        // Round 4
        a = MixingUtils.rotateLeftAndAdd(a + (c xor ((d).inv () or b)), x[0], -198630844, 6, b)
        // Round 4 xors one register with the inverse of another ORed with the third. The word
        // index starts at 0 and steps by 7 modulo 16 (0, 7, 14, 5, 12, ...), and the shifts are 6,
        // 10, 15 and 21.
        d = MixingUtils.rotateLeftAndAdd(d + (b xor ((c).inv () or a)), x[7], 1126891415, 10, a)
        c = MixingUtils.rotateLeftAndAdd(c + (a xor ((b).inv () or d)), x[14], -1416354905, 15, d)
        b = MixingUtils.rotateLeftAndAdd(b + (d xor ((a).inv () or c)), x[5], -57434055, 21, c)

        a = MixingUtils.rotateLeftAndAdd(a + (c xor ((d).inv () or b)), x[12], 1700485571, 6, b)
        d = MixingUtils.rotateLeftAndAdd(d + (b xor ((c).inv () or a)), x[3], -1894986606, 10, a)
        c = MixingUtils.rotateLeftAndAdd(c + (a xor ((b).inv () or d)), x[10], -1051523, 15, d)
        b = MixingUtils.rotateLeftAndAdd(b + (d xor ((a).inv () or c)), x[1], -2054922799, 21, c)

        a = MixingUtils.rotateLeftAndAdd(a + (c xor ((d).inv () or b)), x[8], 1873313359, 6, b)
        d = MixingUtils.rotateLeftAndAdd(d + (b xor ((c).inv () or a)), x[15], -30611744, 10, a)
        c = MixingUtils.rotateLeftAndAdd(c + (a xor ((b).inv () or d)), x[6], -1560198380, 15, d)
        b = MixingUtils.rotateLeftAndAdd(b + (d xor ((a).inv () or c)), x[13], 1309151649, 21, c)

        a = MixingUtils.rotateLeftAndAdd(a + (c xor ((d).inv () or b)), x[4], -145523070, 6, b)
        d = MixingUtils.rotateLeftAndAdd(d + (b xor ((c).inv () or a)), x[11], -1120210379, 10, a)
        c = MixingUtils.rotateLeftAndAdd(c + (a xor ((b).inv () or d)), x[2], 718787259, 15, d)
        b = MixingUtils.rotateLeftAndAdd(b + (d xor ((a).inv () or c)), x[9], -343485551, 21, c)

        // Then perform the following additions (that is increment each
        // of the four registers by the value it had before this block
        // was started).
        currentVal[0] = currentVal[0] + a
        // The sums accumulate, so currentVal carries the chaining value into the next block.
        // Hashing an unrelated message therefore needs reset or initState first.
        currentVal[1] = currentVal[1] + b
        currentVal[2] = currentVal[2] + c
        currentVal[3] = currentVal[3] + d
    }

    /** The boolean functions for the MD5 algorithm */
    object BitFunctions {
        /**
         * For each bit, takes y where x is 1 and z where x is 0. For example, x = 0b1100, y =
         * 0b1010 and z = 0b0110 give 0b1000 or 0b0010, which is 0b1010.
         */
        @JvmStatic
        fun choose (x: Int, y: Int, z: Int): Int =
            (x and y) or (x.inv () and z)

        /**
         * Takes bits of x where z is 1 and bits of y where z is 0, so the third argument acts as
         * the selector. For example, x = 0b1100, y = 0b1010 and z = 0b0110 give 0b0100 or 0b1000,
         * which is 0b1100.
         */
        @JvmStatic
        fun majority (x: Int, y: Int, z: Int): Int =
            (x and z) or (y and z.inv ())
    }

    override fun toString () = "MD5"
}
