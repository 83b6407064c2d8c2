/*
 * Same checks as ResponseParser.parse, written as an extension on a Retrofit Response.
 */
package network

import retrofit2.Response

/** The body of a shop API answer; an unsuccessful answer or an empty body is an error. */
fun <T> Response<T>.parse(): T {
    if (!isSuccessful) throw retrofit2.HttpException(this)
    return body() ?: throw IllegalStateException("empty body: ${raw().request.url}")
}
