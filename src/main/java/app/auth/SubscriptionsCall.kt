/*
 * Fetches the subscriptions for the repository's client id and flattens the response into a
 * SubscriptionsResult. Every nullable field in the DTO is replaced with a default, so the result
 * is always fully populated. fallback supplies an empty SubscriptionsResult when there is no data.
 */
package app.auth

import app.auth.model.SubscriptionItem
import app.auth.model.SubscriptionsResult
import app.util.orFalse
import app.util.orZero
import app.network.resource.ResourceCall
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import retrofit2.Response

class SubscriptionsCall(
    private val repository: AuthRepository
) : ResourceCall<SubscriptionDTO, SubscriptionsResult>() {

    override suspend fun fetch(): Response<SubscriptionDTO> =
        repository.api.getSubscriptions(repository.clientId)

    override fun shouldFetch(): Boolean = false

    /**
     * A null response or a null subscriptions list gives an empty list. Each item's name falls
     * back through orEmpty and its mobile flag through orFalse.
     */
    override fun processResponse(response: SubscriptionDTO?): SubscriptionsResult {
        val subscriptionsToMap = response?.subscriptions?.map { dto ->
            SubscriptionItem(
                name = dto.name.orEmpty(),
                isMobileEnabled = dto.mobileEnabled.orFalse()
            )
        }

        // The type, id and list are defaulted separately, so a response with only some fields set
        // still produces a complete result.
        return SubscriptionsResult(
            type = response?.type.orEmpty(),
            id = response?.id.orZero(),
            subscriptions = subscriptionsToMap ?: emptyList()
        )
    }

    override fun fallback(data: SubscriptionsResult?): SubscriptionsResult =
        data ?: SubscriptionsResult()

}
