/*
 * Holds the locals of a suspended fetchSalePageBundleInfo call and resumes that call through
 * invokeSuspend. While the call is suspended, its fields keep the repo reference, the id list, the
 * sale page id and the shop id. On each resumption, invokeSuspend stores the incoming Result,
 * marks label and re-enters the same repo method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torlanix.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Saved state of SalePageRepo.fetchSalePageBundleInfo between suspension points.
@DebugMetadata(c = "com.torlanix.product.SalePageRepo", f = "SalePageRepo.kt", l = [445, 455], m = "fetchSalePageBundleInfo")
internal class FetchSalePageBundleInfoContinuation(salePageRepo: SalePageRepo, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    val salePageRepo0 = salePageRepo
    var salePageRepo: SalePageRepo? = null
    var salePageIds: List<Any?>? = null
    var salePageId: Long = 0
    var shopId: Long = 0
    var result: Any? = null
    var label = 0

    /**
     * Declares the bundle API error that the re-entered call may throw.
     */
    @Throws(BundleApiErrorException::class)
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        // Flags the call as a resumption rather than a fresh invocation.
        this.label = this.label or Integer.MIN_VALUE
        return this.salePageRepo0.fetchSalePageBundleInfo(0, 0, this)
    }
}
