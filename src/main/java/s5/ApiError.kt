package s5

/** A failed call of the shop's API, under the name the member zone's catch steps give it. */
class ApiError private constructor() {
    /** Where the call failed: the shop's API server or the app (as DisplayCodeGenerator.Host names them). */
    enum class ApiErrorType { ApiServer, App }
}
