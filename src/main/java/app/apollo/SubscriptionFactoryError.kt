/*
 * Implements SubscriptionManager so that subscribe, unsubscribe, start, stop and the listener
 * calls throw IllegalStateException with message, reconnect does nothing and getState reports
 * DISCONNECTED. The constructor used decides both the message and how toString renders the object.
 */
package app.apollo

import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.internal.subscription.SubscriptionManager
import com.apollographql.apollo.subscription.OnSubscriptionManagerStateChangeListener
import com.apollographql.apollo.subscription.SubscriptionManagerState

class SubscriptionFactoryError : SubscriptionManager {
    /**
     * Kind 2 makes toString return message; any other kind prints the default object text.
     */
    val kind: Int
    var message: String? = null

    /**
     * Kind 1 leaves message null, so its exceptions carry no message; any other kind gets the
     * transport-factory text, e.g. kind 0 throws with that text while toString stays the default.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 1) {
            message = "No `SubscriptionTransport.Factory` found, please add one to your `ApolloClient` with `ApolloClient.Builder.subscriptionTransportFactory`"
        }
    }

    /**
     * A custom message always pairs with kind 2, so toString returns exactly this text.
     */
    constructor(message: String) {
        kind = 2
        this.message = message
    }

    override fun toString(): String {
        return when (kind) {
            2 -> message.orEmpty()
            else -> super.toString()
        }
    }

    // As Apollo's NoOpSubscriptionManager: without a transport factory every call but reconnect
    // fails with the message, and the state stays disconnected.
    override fun <T> subscribe(subscription: Subscription<*, T, *>, callback: SubscriptionManager.Callback<T>) {
        throw IllegalStateException(message)
    }

    override fun unsubscribe(subscription: Subscription<*, *, *>) {
        throw IllegalStateException(message)
    }

    override fun start() {
        throw IllegalStateException(message)
    }

    override fun stop() {
        throw IllegalStateException(message)
    }

    override fun reconnect() {}

    override fun getState(): SubscriptionManagerState = SubscriptionManagerState.DISCONNECTED

    override fun addOnStateChangeListener(onStateChangeListener: OnSubscriptionManagerStateChangeListener) {
        throw IllegalStateException(message)
    }

    override fun removeOnStateChangeListener(onStateChangeListener: OnSubscriptionManagerStateChangeListener) {
        throw IllegalStateException(message)
    }
}
