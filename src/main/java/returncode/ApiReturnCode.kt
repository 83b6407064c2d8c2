package returncode

/** The shop API's return codes under the name the checkout's payment uses. */
typealias ApiReturnCode = ReturnCode
