/*
 * Implements SHA-256 compression over eight 32-bit state words whose starting values come from
 * each subclass's initialHashValues. reset allocates the state and the 64-word schedule and then
 * loads those values, processBlock folds one 64-byte block into the state, and writeDigest calls
 * padMessage before emitting the state as digestLength bytes. Both arrays are lateinit, so reset
 * must run before anything else, and Int addition wraps, which gives the modulo 2³² sums the
 * algorithm uses.
 */
package digest

import bytes.IntBytes

internal abstract class Sha256Digest<D : Sha256Digest<D>> : DigestBase<D>(false, 8) {
    /**
     * Chaining state H0..H7, carried from block to block until reset.
     */
    private lateinit var currentVal: IntArray
    /**
     * Reused for every block; words 0..15 are reloaded from each block before words 16..63 are
     * derived from them.
     */
    private lateinit var w: IntArray

    final override fun reset() {
        currentVal = IntArray(8)
        w = IntArray(64)
        initState()
    }

    final override fun writeDigest(output: ByteArray) {
        padMessage()
        val length = digestLength
        var outputIndex = 0
        var i = 0
        // Writes four bytes per state word until digestLength is reached, so a length of 32 writes
        // all eight words and a length of 28 stops after seven.
        while (outputIndex < length) {
            IntBytes.write(currentVal[i], outputIndex, output)
            i++
            outputIndex += 4
        }
    }

    final override fun initState() {
        val initialValues = initialHashValues()
        initialValues.copyInto(currentVal, 0, 0, 8)
    }

    final override fun processBlock(data: ByteArray) {
        var a = currentVal[0]
        var b = currentVal[1]
        var c = currentVal[2]
        var d = currentVal[3]
        var e = currentVal[4]
        var f = currentVal[5]
        var g = currentVal[6]
        var h = currentVal[7]

        // Initialize the first 16 words from the data, subsequent words are calculated from these.
        for (t in 0 until 16) {
            w[t] = IntBytes.read(t * 4, data)
        }
        for (t in 16 until 64) {
            val w2 = w[t - 2]
            // For a 32-bit Int, rotateLeft(32−n) equals ROTR n, so this is σ1 = ROTR17 ⊕ ROTR19 ⊕
            // SHR10, and s0 below is σ0 = ROTR7 ⊕ ROTR18 ⊕ SHR3.
            val s1 = w2.rotateLeft(15) xor w2.rotateLeft(13) xor (w2 ushr 10)
            val w15 = w[t - 15]
            val s0 = w15.rotateLeft(25) xor w15.rotateLeft(14) xor (w15 ushr 3)
            w[t] = s1 + w[t - 7] + s0 + w[t - 16]
        }
        // Perform the compression rounds.
        for (t in 0 until 64) {
            // Spec:
            // Σ₁{E} = ROTR⁶(E) ⊕ ROTR¹¹(E) ⊕ ROTR²⁵(E)
            // Ch{E,F,G} = (E ∧ F) ⊕ (¬E ∧ G)
            val temp1 = h + (e.rotateLeft(26) xor e.rotateLeft(21) xor e.rotateLeft(7)) + ((e and f) xor (e.inv() and g)) + roundConstants[t] + w[t]
            // Spec:
            // Σ₀{A} = ROTR²(A) ⊕ ROTR¹³(A) ⊕ ROTR²²(A)
            // Maj{A,B,C} = (A ∧ B) ⊕ (A ∧ C) ⊕ (B ∧ C)
            val temp2 = (a.rotateLeft(30) xor a.rotateLeft(19) xor a.rotateLeft(10)) + ((a and b) xor (a and c) xor (b and c))
            // The assignments run from h up to a, so each variable reads its neighbour's old value
            // before that neighbour is overwritten.
            h = g
            g = f
            f = e
            e = d + temp1
            d = c
            c = b
            b = a
            a = temp1 + temp2
        }

        // Feed-forward adds the block's result to the state the block started from.
        currentVal[0] += a
        currentVal[1] += b
        currentVal[2] += c
        currentVal[3] += d
        currentVal[4] += e
        currentVal[5] += f
        currentVal[6] += g
        currentVal[7] += h
    }

    // Initial hash state, copied into the working state on reset.
    protected abstract fun initialHashValues(): IntArray

    /**
     * Kotlin hex literals above 0x7fffffff are Long, so toInt() keeps their bit pattern as a
     * negative Int. The table has one entry per round.
     */
    companion object {
        /* The first 32 bits of the fractional parts of the cube roots of the first 64 primes 2..311. */
        private val roundConstants = intArrayOf(
            0x428a2f98, 0x71374491, 0xb5c0fbcf.toInt(), 0xe9b5dba5.toInt(), 0x3956c25b, 0x59f111f1, 0x923f82a4.toInt(), 0xab1c5ed5.toInt(),
            0xd807aa98.toInt(), 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe.toInt(), 0x9bdc06a7.toInt(), 0xc19bf174.toInt(),
            0xe49b69c1.toInt(), 0xefbe4786.toInt(), 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
            0x983e5152.toInt(), 0xa831c66d.toInt(), 0xb00327c8.toInt(), 0xbf597fc7.toInt(), 0xc6e00bf3.toInt(), 0xd5a79147.toInt(), 0x06ca6351, 0x14292967,
            0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e.toInt(), 0x92722c85.toInt(),
            0xa2bfe8a1.toInt(), 0xa81a664b.toInt(), 0xc24b8b70.toInt(), 0xc76c51a3.toInt(), 0xd192e819.toInt(), 0xd6990624.toInt(),
            0xf40e3585.toInt(), 0x106aa070, 0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a,
            0x5b9cca4f, 0x682e6ff3, 0x748f82ee, 0x78a5636f, 0x84c87814.toInt(), 0x8cc70208.toInt(), 0x90befffa.toInt(), 0xa4506ceb.toInt(),
            0xbef9a3f7.toInt(), 0xc67178f2.toInt()
        )
    }
}
