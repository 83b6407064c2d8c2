package apicode

/** The shop API's return codes, as the member settings name them. */
typealias ApiReturnCode = api.ApiReturnCode
