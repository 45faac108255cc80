package app.network.resource

/**
 * The state of a load: Success and Failure carry the data, Failure also the message and code of
 * the error; Loading carries what is known while the load runs.
 */
sealed class Resource<out T>(val data: T, val message: String?, val code: Int) {
    class Success<out T>(data: T, message: String? = null, code: Int = 0) : Resource<T>(data, message, code)
    /**
     * The message defaults to an empty string rather than null, and the code to 0.
     */
    class Failure<out T>(data: T, errorMessage: String = "", errorCode: Int = 0) :
        Resource<T>(data, errorMessage, errorCode)
    /**
     * Loading always has no message and code 0.
     */
    class Loading<out T>(data: T) : Resource<T>(data, null, 0)
}
