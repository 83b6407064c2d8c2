package status

/** The shop API's return codes, under the name the LINE binding collector uses. */
typealias ApiReturnCode = api.ApiReturnCode
