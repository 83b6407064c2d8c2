/*
 * Keeps the state of a suspended querySalePageBoardModule call: the repo to resume, a saved repo
 * reference, the pending result and the resume label. Each invokeSuspend stores the incoming
 * Result, sets the high bit of label and calls back into querySalePageBoardModule with this object
 * as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torlanix.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Saved state of SalePageRepo.querySalePageBoardModule between suspension points.
@DebugMetadata(c = "com.torlanix.product.SalePageRepo", f = "SalePageRepo.kt", l = [207], m = "querySalePageBoardModule")
internal class QuerySalePageBoardModuleContinuation(salePageRepo: SalePageRepo, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    val salePageRepo0 = salePageRepo
    var salePageRepo: SalePageRepo? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        // Flags the call as a resumption rather than a fresh invocation.
        this.label = this.label or Integer.MIN_VALUE
        return this.salePageRepo0.querySalePageBoardModule(0, null, this)
    }
}
