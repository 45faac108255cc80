/*
 * Wraps a suspending Retrofit call so that HTTP failures and thrown exceptions come back as result
 * values instead of propagating. Both functions run the call once and branch on isSuccessful.
 * getResource reports the status line's message. getNetworkResource instead prefers an "error"
 * field from a JSON error body.
 */
package app.network.resource

import common.asText
import logging.DebugLog
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

/**
 * Any exception thrown by the call lands in the catch, which prints the stack trace and returns a
 * Failure with code 99999 and an empty message when the exception has none.
 */
public suspend inline fun <R : Any> getResource(crossinline call: suspend () -> Response<R>): Resource<R?> {
    return try {
        val execute = call()
        if (execute.isSuccessful) {


            // Retrofit's body() can be null even on success, so Success may carry null data.
            return Resource.Success(

                data = execute.body()

            )
        } else {
            return Resource.Failure(
                data = execute.body(),
                errorMessage = execute.message(),
                errorCode = execute.code()
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Failure(null, e.message ?: "", 99999)
    }
}


public suspend inline fun <R : Any> getNetworkResource(crossinline call: suspend () -> Response<R>): ApiResult<R> {
    return try {
        val execute = call()
        if (execute.isSuccessful) {
            return ApiResult.Success(

                data = execute.body()

            )
        } else {
            // A blank or absent error body skips parsing; otherwise JSONTokener reads only the
            // first value, so plain text yields a String and falls through to the status message.
            val errormsg = execute.errorBody()?.source()?.asText()
            val elem: Any? = if (errormsg.isNullOrBlank()) null else JSONTokener(errormsg).nextValue()

            // Prefer the "error" field of a JSON error body over the HTTP status message
            val jobj = when (elem) {
                is JSONObject -> {
                    // Example: a body {"error":"bad token"} with status 401 gives errorMessage
                    // "bad token" and errorCode 401.
                    if (elem.has("error")) {
                        elem.get("error").toString()
                    } else {
                        execute.message()
                    }
                }

                else -> {
                    execute.message()
                }
            }

            return ApiResult.Error(
                data = execute.body(),
                errorMessage = jobj,
                errorCode = execute.code()
            )
        }
    } catch (e: Exception) {
        DebugLog.log(e.message.toString())
        // Parse failures from malformed JSON also end here as Exception with code 99999.
        ApiResult.Exception(99999, e.message ?: "")
    }
}
