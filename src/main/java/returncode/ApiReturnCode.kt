package returncode

import com.torlanix.data.model.apiresponse.ReturnCode

/** The shop API's return codes under the name the checkout's payment uses. */
typealias ApiReturnCode = ReturnCode
