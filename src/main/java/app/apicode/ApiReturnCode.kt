package app.apicode

/** The shop API's return codes, as the VIP card's update names them. */
typealias ApiReturnCode = api.ApiReturnCode
