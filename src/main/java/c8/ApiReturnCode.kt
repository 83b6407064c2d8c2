package c8

import com.torlanix.data.model.apiresponse.ReturnCode

/** The shop API's return codes under the name the coupon selector uses. */
typealias ApiReturnCode = ReturnCode
