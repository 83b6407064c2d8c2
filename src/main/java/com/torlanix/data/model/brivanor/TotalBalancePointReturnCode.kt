/*
 * @JvmField makes each property a public mutable field, so Java reads and writes them without
 * accessors.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's points balance as the shop answers it; returnCode "API0001" is success. */
class TotalBalancePointReturnCode {
    @JvmField var returnCode: String? = null
    @JvmField var message: String? = null
    @JvmField var data: TotalBalancePointData? = null
}
