package app.line

/** The codes a LINE sign-in ends with. */
typealias LineErrorType = com.linecorp.linesdk.LineApiResponseCode
