package api

import com.torlanix.data.model.apiresponse.ReturnCode

/** The shop API's return codes under the name the referral mapper uses. */
typealias ApiReturnCode = ReturnCode
