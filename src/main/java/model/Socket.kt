package model

/** What the socket reports: a message, or the error that ended it. */
data class SocketEvent(val throwable: Throwable? = null, val message: SocketPayload? = null)

/** A socket message, by its kind, with its channel and its data as text. */
data class SocketPayload(val type: PayloadType, val identifier: String, val message: String) {
    /**
     * Each kind matches the socket's type text; MESSAGE lists none.
     */
    enum class PayloadType(vararg typeStrings: String) {
        MESSAGE, WELCOME("welcome"), CONFIRMATION("confirm_subscription"), PING("ping");

        val typeStrings: List<String> = typeStrings.toList()
    }
}

enum class SocketState { CONNECTING, OPEN, CLOSING, CLOSED }
