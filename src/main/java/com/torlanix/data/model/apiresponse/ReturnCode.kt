package com.torlanix.data.model.apiresponse

/** Return codes of the shop's API: API0001 success, API0003 success with a notice, API0009 not available. */
enum class ReturnCode {
    API0001,
    API0002,
    API0003,
    API0009,
}
