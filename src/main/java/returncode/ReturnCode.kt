package returncode

/** The shop API's return codes under the name the member zone uses. */
typealias ReturnCode = com.torlanix.data.model.apiresponse.ReturnCode
