@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torlanix.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Saved state of SalePageRepo.getStaffBoardCoordinate between suspension points.
@DebugMetadata(c = "com.torlanix.product.SalePageRepo", f = "SalePageRepo.kt", l = [431], m = "getStaffBoardCoordinate")
internal class GetStaffBoardCoordinateContinuation(salePageRepo: SalePageRepo, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    /**
     * Repo whose getStaffBoardCoordinate is re-entered when this state resumes.
     */
    val salePageRepo0 = salePageRepo
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        // Kept for the resumed method to read the awaited result.
        result = p0
        // Flags the call as a resumption rather than a fresh invocation.
        this.label = this.label or Integer.MIN_VALUE
        // The null argument is a placeholder; on resumption the method reads its state from this
        // continuation instead.
        return this.salePageRepo0.getStaffBoardCoordinate(null, this)
    }
}
