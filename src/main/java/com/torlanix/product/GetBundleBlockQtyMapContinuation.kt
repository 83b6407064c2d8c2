@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torlanix.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Saved state of SalePageRepo.getBundleBlockQtyMap between suspension points.
@DebugMetadata(c = "com.torlanix.product.SalePageRepo", f = "SalePageRepo.kt", l = [496], m = "getBundleBlockQtyMap")
internal class GetBundleBlockQtyMapContinuation(salePageRepo: SalePageRepo, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    /**
     * Repo whose getBundleBlockQtyMap is re-entered when this state resumes.
     */
    val salePageRepo0 = salePageRepo
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        // Kept for the resumed method to read the awaited result.
        result = p0
        // Flags the call as a resumption rather than a fresh invocation.
        this.label = this.label or Integer.MIN_VALUE
        // The zero and null arguments are placeholders; the real values come from the saved state,
        // not from these.
        return this.salePageRepo0.getBundleBlockQtyMap(0, 0, null, this)
    }
}
