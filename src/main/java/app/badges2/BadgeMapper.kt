/*
 * Converts badge JSON into Badge objects and builds the text of a badge subscription request.
 * parseBadges expands a snapshot keyed by class id into badges for each type.
 * parseSubscriptionBadge reads one pushed update that names a single badge type.
 * buildSubscriptionMessage writes a start message with a generated id, an authorization block and
 * the onUpdateUserBadges subscription. The methods share no state, and each parse creates its own
 * Gson instance.
 */
package app.badges2

import app.badge.Badge
import app.badge.BadgeType
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.branelor.badges.remote.models.BadgeDTO
import com.branelor.badges.remote.models.SubscriptionBadges
import com.branelor.badges.remote.models.SubscriptionPayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okio.Buffer
import java.lang.reflect.Type
import java.util.UUID

class BadgeMapper {

    /**
     * Only a String input is parsed, and any other value, including null, yields an empty list.
     * Each class id produces exactly three badges, in the order classwork, messages, stream, so an
     * object with two class ids gives six badges.
     */
    fun parseBadges(data: Any?): List<Badge> {
        if (data is String) {
            val badgesJson = data.toString()
            // The TypeToken subclass keeps the generic Map<String, BadgeDTO> type at runtime, so
            // Gson builds BadgeDTO values rather than untyped maps.
            val badgesMapType: Type = object : TypeToken<Map<String, BadgeDTO>>() {}.type
            val badgesMap: Map<String, BadgeDTO> = Gson().fromJson<Map<String, BadgeDTO>>(badgesJson, badgesMapType)
            val map = mutableListOf<Badge>()
            badgesMap.map { course ->
                val badgeDTO = course.value
                map.add(
                    Badge(
                        count = badgeDTO.classwork,
                        classId = course.key,
                        badgeType = BadgeType.CLASSWORK
                    )
                )
                map.add(
                    Badge(
                        count = badgeDTO.messages,
                        classId = course.key,
                        badgeType = BadgeType.MESSAGES
                    )
                )
                map.add(
                    Badge(
                        count = badgeDTO.stream,
                        classId = course.key,
                        badgeType = BadgeType.STREAM
                    )
                )
            }
            return map
        }
        return emptyList()
    }


    /**
     * Parse the subscription badge data
     *
     * @param data - Raw badge data
     * @return Badge?
     */
    fun parseSubscriptionBadge(data: String): Badge? {
        val payload = Gson().fromJson(data, SubscriptionPayload::class.java)

        // The update is nested JSON: userBadges.data is itself a JSON string, so it goes through
        // Gson a second time to read the counts. A missing payload, data or userBadges gives null.
        return payload?.data?.userBadges?.let { badge ->
            val badgeData = Gson().fromJson(badge.data, SubscriptionBadges::class.java)

            // Only the count named by badgeType is kept, so badgeType "stream" with a stream count
            // of 3 gives a STREAM badge of 3. Missing counts become 0, a missing class id becomes
            // an empty string, and any other type string returns null.
            when (badge.badgeType) {
                "messages" -> Badge(
                    count = badgeData?.messages ?: 0,
                    classId = badge.classId ?: "",
                    badgeType = BadgeType.MESSAGES
                )
                "stream" -> Badge(
                    count = badgeData?.stream ?: 0,
                    classId = badge.classId ?: "",
                    badgeType = BadgeType.STREAM
                )
                "classwork" -> Badge(
                    count = badgeData?.classwork ?: 0,
                    classId = badge.classId ?: "",
                    badgeType = BadgeType.CLASSWORK
                )

                else -> null
            }
        }
    }


    /**
     * Build the message to subscribe to badge updates
     *
     * @param clientId - Client id
     * @param userId - User id
     * @param token - authentication token
     * @param url - host written into the authorization block
     * @param uuid - Message id
     * @return String
     */
    fun buildSubscriptionMessage(
        clientId: String,
        userId: String,
        token: String?,
        url: String?,
        uuid: UUID
    ): String {
        val buffer = Buffer()

        // use closes the writer when the block ends, and the buffer is read only afterwards, so
        // the returned text holds the finished object.
        JsonWriter.of(buffer).use { query ->
            query.beginObject()
            query.name("id")
            query.value(uuid.toString())
            query.name("type")
            query.value("start")
            query.name("payload")
            query.beginObject()  // INIT payload
            query.name("extensions")
            query.beginObject()  // INIT extensions
            query.name("authorization")
            query.beginObject()  // INIT authorization
            query.name("host")
            query.value(url)
            query.name("Authorization")
            query.value(token)
            query.endObject()    // END authorization
            query.endObject()    // END extensions
            query.name("query")
            query.value(
                "subscription onUpdateUserBadges(" +
                        "\$userId: String!, \$clientId: String!" +
                        ") {  onUpdateUserBadges(" +
                        "user_id: \$userId, client_id: \$clientId" +
                        ") {    badges\n    class_id\n    badge_type\n    __typename\n  }\n}\n"
            )
            // data holds the full request body, including the subscription variables.
            query.name("data")
            // The body is written as one escaped string value, not as a nested object. clientId
            // and userId appear only here, as variables, while the query field carries the bare
            // subscription text.
            query.value("{" +
                    "\"query\":\"subscription onUpdateUserBadges(" +
                    "\$userId: String!, \$clientId: String!) {" +
                    "\\n  onUpdateUserBadges(" + "user_id: \$userId" + ", " + "client_id: \$clientId" + ") {\\n " +
                    "   badges" +
                    "\\n    class_id" +
                    "\\n    badge_type" +
                    "\\n    __typename" +
                    "\\n  }\\n}\\n\"," +
                    "\"variables\":{" +
                    "\"clientId\":\"$clientId\"," +
                    "\"userId\":\"$userId\"}}"
            )
            query.endObject()    // END payload
            query.endObject()
        }

        return buffer.readUtf8()
    }
}
