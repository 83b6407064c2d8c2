package network

import retrofit2.HttpException
import retrofit2.Response

/** Reads the body of a shop API answer; an unsuccessful answer or an empty body is an error. */
object ResponseParser {
    fun <T> parse(call: Response<T>): T {
        if (!call.isSuccessful) throw HttpException(call)
        return call.body() ?: throw IllegalStateException("empty body: ${call.raw().request.url}")
    }
}
