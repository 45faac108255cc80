/*
 * Builds a GetUserBadges from a response reader by reading the six entries of
 * GetUserBadges.RESPONSE_FIELDS by position.
 */
package app.badges

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a [GetUserBadgesQuery.GetUserBadges] object; non-optional fields must be present.
 */
object UserBadgesAdapter {
  operator fun invoke(reader: ResponseReader): GetUserBadgesQuery.GetUserBadges =
      reader.run {
    val responseFields = GetUserBadgesQuery.GetUserBadges.RESPONSE_FIELDS
    val field0 = responseFields[0]
    val field1 = responseFields[1]
    val field2 = responseFields[2]
    val field3 = responseFields[3]
    val field4 = responseFields[4]
    val field5 = responseFields[5]
    // __typename, client_id and user_id use !!, so they throw NullPointerException when missing.
    // badges, class_id and total_badges stay nullable. The entry at index 1 must be a
    // CustomTypeField, or the cast fails.
    GetUserBadgesQuery.GetUserBadges(
      __typename = reader.readString(field0)!!,
      badges = reader.readCustomType<Any>(field1 as ResponseField.CustomTypeField),
      class_id = reader.readString(field2),
      client_id = reader.readString(field3)!!,
      total_badges = reader.readInt(field4),
      user_id = reader.readString(field5)!!
    )
  }
}
