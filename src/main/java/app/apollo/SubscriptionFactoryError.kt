package app.apollo

/**
 * kind 2 carries a caller-supplied message; any kind other than 1 or 2 gets the fixed
 * missing-factory message.
 */
class SubscriptionFactoryError : SubscriptionManager {
    val kind: Int
    var message: String? = null

    constructor(kind: Int) {
        this.kind = kind
        if (kind != 1) {
            message = "No `SubscriptionTransport.Factory` found, please add one to your `ApolloClient` with `ApolloClient.Builder.subscriptionTransportFactory`"
        }
    }

    constructor(message: String) {
        kind = 2
        this.message = message
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 2 prints its message, empty when null; other kinds use the default object
            // string.
            2 -> message.orEmpty()
            else -> super.toString()
        }
    }
}
