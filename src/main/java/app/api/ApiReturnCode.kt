/*
 * Exposes one static field that holds the same API0001 enum constant.
 */
package app.api

/** The shop API's return codes (api.ApiReturnCode) as the member binding's mapper names them. */
object ApiReturnCode {
    @JvmField
    val API0001 = api.ApiReturnCode.API0001
}
