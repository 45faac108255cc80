/*
 * Builds and caches an Apollo GraphQL client for one HTTP endpoint, and rebuilds it whenever the
 * auth repository's access token differs from the one seen at the last build. Subscriptions go
 * over a WebSocket transport whose URL is derived from the HTTP URL. AWSJSON custom scalars are
 * carried as plain strings.
 */
package app.badges

import app.auth.AuthRepository
import app.log.Logger
import type.CustomType
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import okhttp3.OkHttpClient

/**
 * [ApolloClientProvider] recreates the [ApolloClient] whenever the access token changes.
 */
class ApolloClientProvider(
    private val url: String,
    private val okHttpClient: OkHttpClient,
    private val authRepository: AuthRepository
) {

    private lateinit var _client: ApolloClient
    private var lastAuthToken = authRepository.accessToken

    fun getClient(): ApolloClient {
        if (!::_client.isInitialized || lastAuthToken != authRepository.accessToken) {
            // Every "https" becomes "wss" and every "appsync-api" becomes "appsync-realtime-api",
            // because replace rewrites all occurrences in the URL.
            val webSocketUrl = url.replace("https", "wss").replace("appsync-api", "appsync-realtime-api")
            // The token is recorded before the build, so the next call only rebuilds if the token
            // has changed again.
            lastAuthToken = authRepository.accessToken
            Logger.debug(webSocketUrl)
            _client = ApolloClient.builder()
                .serverUrl(url)
                .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(webSocketUrl, okHttpClient))
                .addCustomTypeAdapter(CustomType.AWSJSON, AwsJsonAdapter())
                .okHttpClient(okHttpClient)
                .build()
        }
        return _client
    }

    class AwsJsonAdapter : CustomTypeAdapter<String> {
        /**
         * Decoding takes the raw value's toString, so JSON payloads reach callers unparsed;
         * encoding wraps the string as a GraphQL string.
         */
        override fun decode(value: CustomTypeValue<*>): String { return value.value.toString() }

        override fun encode(value: String): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value)
    }
}
