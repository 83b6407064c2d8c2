package returncode

/** The shop API's return codes under the name the member zone uses. */
typealias ReturnCode = api.ApiReturnCode
