/*
 * Buffers input into fixed-size blocks for a subclass's compression step and adds the standard
 * length padding; subclasses supply the sizes, the state and the output.
 */
package digest

/**
 * Block-based message digest: collects input into blocks of blockLength bytes, hands each full
 * block to processBlock and, on digest, lets the subclass pad the message and write the result.
 * littleEndian tells the byte order of the message length that padMessage appends, in
 * lengthBytes bytes (8 for MD5).
 */
abstract class DigestBase<D : DigestBase<D>>(
    private val littleEndian: Boolean,
    private val lengthBytes: Int,
) {
    abstract val blockLength: Int
    abstract val digestLength: Int

    /**
     * Holds one block; processBlock gets this same array, so it must finish with the bytes before
     * it returns.
     */
    private var buffer = ByteArray(0)
    private var bufferLength = 0
    private var messageLength = 0L

    init {
        clear()
    }

    abstract fun reset()

    abstract fun initState()

    abstract fun processBlock(data: ByteArray)

    abstract fun writeDigest(output: ByteArray)

    @Suppress("UNCHECKED_CAST")
    fun update(input: ByteArray, offset: Int = 0, length: Int = input.size - offset): D {
        // Compresses whenever the block fills: 100 bytes in 64-byte blocks process one block and
        // keep 36.
        for (i in offset until offset + length) {
            buffer[bufferLength++] = input[i]
            if (bufferLength == blockLength) {
                processBlock(buffer)
                bufferLength = 0
            }
        }
        messageLength += length
        return this as D
    }

    /** Returns the digest of everything updated so far and starts over. */
    fun digest(): ByteArray {
        val output = ByteArray(digestLength)
        writeDigest(output)
        clear()
        return output
    }

    /** Appends the 0x80 byte, zeros up to the length field, and the message length in bits. */
    protected fun padMessage() {
        val bits = messageLength * 8
        // For 64-byte blocks with 8 length bytes, room is 56: with 55 bytes buffered the 0x80
        // fits, and with 56 an extra block is needed.
        val room = blockLength - lengthBytes
        buffer[bufferLength++] = 0x80.toByte()
        if (bufferLength > room) {
            buffer.fill(0, bufferLength, blockLength)
            processBlock(buffer)
            bufferLength = 0
        }
        buffer.fill(0, bufferLength, blockLength)
        for (i in 0 until lengthBytes) {
            val shift = 8 * if (littleEndian) i else lengthBytes - 1 - i
            // Shifts of 64 or more give 0, because Kotlin masks a Long's shift count to six bits
            // and would otherwise repeat the low bytes.
            buffer[room + i] = if (shift < 64) (bits ushr shift).toByte() else 0
        }
        processBlock(buffer)
        bufferLength = 0
    }

    private fun clear() {
        buffer = ByteArray(blockLength)
        bufferLength = 0
        messageLength = 0
        reset()
    }
}
