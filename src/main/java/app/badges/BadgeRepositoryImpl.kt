/*
 * Loads the user's badges with a GraphQL query, then opens an AppSync WebSocket, sends an init
 * message and a subscription request, and consumes its events. Each event updates the selected
 * badge and replaces the matching entry in the badge list. Both values are exposed only as
 * read-only StateFlows. disconnect sends a stop command only if a subscription id was assigned,
 * then closes the socket. resetBadge runs a mutation through whichever Apollo client the provider
 * currently holds.
 */
package app.badges

import app.auth.AuthRepository
import app.badge.Badge
import app.badges2.BadgeMapper
import app.log.Logger
import app.realtime.subscription.AppSyncSocketFactory
import app.socket.WebSocketClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.net.URL
import java.util.UUID

class BadgeRepositoryImpl(
    private val clientProvider: ApolloClientProvider,
    clientId: Int,
    private val authRepository: AuthRepository,
    private val webSocketFactory: AppSyncSocketFactory,
    private val mapper: BadgeMapper
) : BadgeRepository {

    private var badgeWSClient: WebSocketClient? = null
    private lateinit var subscriptionId: UUID

    private val _badges = MutableStateFlow<List<Badge>>(listOf())
    override val badges: StateFlow<List<Badge>> = _badges.asStateFlow()

    private val _selectedBadge = MutableStateFlow<Badge?>(null)
    override val selectedBadge: StateFlow<Badge?> = _selectedBadge.asStateFlow()

    /**
     * With clientId 7 this URN ends in "client:7". It is reused by the query, the subscription and
     * the reset mutation.
     */
    private val clientUrn = "urn:branelor:global:sso:client:$clientId"

    override suspend fun initSubscription(coroutineScope: CoroutineScope) {
        // An ApolloException or a response without data leaves an empty list. Other exceptions
        // from the query are not caught here and escape initSubscription.
        _badges.value = try {
            clientProvider.getClient().query(
                GetUserBadgesQuery(
                    authRepository.userTokenStateFlow.value,
                    clientUrn
                )
            ).await().data?.let {
                mapper.parseBadges(it.getUserBadges?.badges)
            } ?: listOf()
        } catch (e: ApolloException) {
            listOf()
        }

        try {
            badgeWSClient = webSocketFactory.createClient(coroutineScope)
            badgeWSClient?.send(
                Gson().toJson(SubscriptionInit()).replace("\\\\n", "")
                    .replace("\\\\u003d", "=")
            )

            // A fresh id is created on each call, and disconnect uses it to name the subscription
            // to stop.
            subscriptionId = UUID.randomUUID()
            // Only the host of the factory URL is sent. If the URL has no host, an empty string is
            // sent instead.
            badgeWSClient?.send(
                mapper.buildSubscriptionMessage(
                    clientId = clientUrn,
                    userId = authRepository.userTokenStateFlow.value,
                    token = authRepository.accessToken,
                    url = URL(webSocketFactory.url).host ?: "",
                    uuid = subscriptionId
                )
            )
            // consumeEach suspends until the events channel closes, so this call does not return
            // while the socket is live. If no client or channel exists, the loop is skipped.
            badgeWSClient?.events?.consumeEach {
                // Events carrying a throwable are logged. Events without message text are ignored.
                if (it.throwable == null) it.message?.message?.let { subMessage ->
                    try {
                        // If parsing returns null, the selected badge becomes null and the list is
                        // left unchanged.
                        val selectedBadge = mapper.parseSubscriptionBadge(subMessage)
                        _selectedBadge.value = selectedBadge
                        // The badge of the same class and type takes the incoming count; any other
                        // badge keeps its current value.
                        _badges.value = _badges.value.map { badge ->
                            if (selectedBadge != null && selectedBadge.classId == badge.classId && selectedBadge.badgeType == badge.badgeType) selectedBadge else badge
                        }
                    } catch (e: Exception) {
                        // A message that fails to parse is logged and skipped, and the loop goes
                        // on with later events.
                        Logger.error(e.message.toString())
                    }
                } else Logger.error("Error Occurred", it.throwable)
            }
        } catch (e: Exception) {
            // Failures while creating the socket or sending are logged and swallowed, so the
            // badges from the query stay published.
            Logger.error("Error Occurred", e)
        }
    }

    override fun disconnect() {
        // If initSubscription never reached the id assignment, no stop command is sent and the
        // client is only closed.
        if (::subscriptionId.isInitialized) {
            badgeWSClient?.send(
                Gson().toJson(
                    BadgeSubscriptionDisconnectCommand(id = subscriptionId.toString())
                )
            )
        }
        badgeWSClient?.close()
        // Clearing the reference makes a second disconnect send nothing and close nothing.
        badgeWSClient = null
    }

    /**
     * Exceptions from the mutation propagate to the caller.
     */
    override suspend fun resetBadge(classUrn: String, badgeType: String) =
        clientProvider.getClient().mutate(
            ResetBadgeCountMutation(
                authRepository.userTokenStateFlow.value,
                clientUrn,
                classUrn,
                badgeType
            )
        ).await()
}
