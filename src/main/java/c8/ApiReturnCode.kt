package c8

import returncode.ReturnCode

/** The shop API's return codes under the name the coupon selector uses. */
typealias ApiReturnCode = ReturnCode
