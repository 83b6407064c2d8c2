package app.result

/** A result the coupon calls' Rx adapter (ResultSingleMapper, type 0) maps an answer to. */
interface Result
