/*
 * The private constructor leaves only the nested ErrorSource enum in use.
 */
package result

/** Where a failed call failed, under the name the member zone's flows give it. */
class ApiResult private constructor() {
    enum class ErrorSource { ApiServer, App }
}
