/*
 * Builds a ResetBadgeCount from a response reader by reading the six entries of
 * ResetBadgeCount.RESPONSE_FIELDS by position.
 */
package app.badges

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a [ResetBadgeCountMutation.ResetBadgeCount] object; non-optional fields must be present.
 */
object ResetBadgeCountAdapter {
  operator fun invoke(reader: ResponseReader): ResetBadgeCountMutation.ResetBadgeCount =
      reader.run {
    val responseFields = ResetBadgeCountMutation.ResetBadgeCount.RESPONSE_FIELDS
    val field0 = responseFields[0]
    val field1 = responseFields[1]
    val field2 = responseFields[2]
    val field3 = responseFields[3]
    val field4 = responseFields[4]
    val field5 = responseFields[5]
    // Each !! throws NullPointerException when a required string is missing or null, and only
    // badges may be null. The entry at index 2 must be a CustomTypeField, or the cast throws
    // ClassCastException.
    ResetBadgeCountMutation.ResetBadgeCount(
      __typename = reader.readString(field0)!!,
      badge_type = reader.readString(field1)!!,
      badges = reader.readCustomType<Any>(field2 as ResponseField.CustomTypeField),
      class_id = reader.readString(field3)!!,
      client_id = reader.readString(field4)!!,
      user_id = reader.readString(field5)!!
    )
  }
}
