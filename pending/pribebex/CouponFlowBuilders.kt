package pribebex

import builders.BlockIterator
import builders.BlockSequence
import intrinsics.CoroutineIntrinsics

/**
 * Builds an iterator whose next step is the block started as a coroutine.
 */
fun buildIterator(block: Function2<Any?, Any?, Any?>): BlockIterator<Any?> {
    val iterator = BlockIterator<Any?>()
    // the block runs with the iterator as both its receiver and its completion
    iterator.step = CoroutineIntrinsics.createCoroutine(block, iterator, iterator)
    return iterator
}

fun buildSequence(block: Function2<Any?, Any?, Any?>): BlockSequence<Any?> {
    return BlockSequence<Any?>(block)
}
