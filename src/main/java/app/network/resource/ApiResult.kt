package app.network.resource

/**
 * The outcome of one HTTP call: its body, or the error message and code of a failed response or
 * of a thrown exception.
 */
sealed class ApiResult<out T>(val data: T?, val message: String?, val code: Int) {
    /**
     * A success always carries code 0 and no message.
     */
    class Success<out T>(data: T?) : ApiResult<T>(data, null, 0)
    class Error<out T>(data: T?, errorMessage: String, errorCode: Int) : ApiResult<T>(data, errorMessage, errorCode)
    /**
     * Takes the code before the message, the reverse of Error's order; its data is always null.
     */
    class Exception(errorCode: Int, errorMessage: String) : ApiResult<Nothing>(null, errorMessage, errorCode)
}
