/*
 * Describes one GraphQL query to the Apollo runtime: the object holds the two string arguments,
 * gives the minified document and a variables object to OperationRequestBodyComposer to build the
 * request body, and turns response bytes into Data through SimpleOperationResponseParser. Parsing
 * goes through responseFieldMapper: GetUserBadgesQueryDataMapper reads the one top-level field in
 * Data.RESPONSE_FIELDS and passes the nested object to UserBadgesAdapter, which reads
 * GetUserBadges.RESPONSE_FIELDS by position. The variable names written by OPERATION_VARIABLES,
 * the variable references in Data.RESPONSE_FIELDS and the names in OPERATION_DOCUMENT must all
 * agree.
 */
package app.badges

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import type.CustomType

/**
 * GraphQL query that fetches the badge counts of a user for a client.
 */
data class GetUserBadgesQuery(
  val user_id: String,
  val client_id: String
) : Query<GetUserBadgesQuery.Data, GetUserBadgesQuery.Data, Operation.Variables> {
  override fun operationId(): String = "a95e5a60ed6ace61a7062d6a3a93ba63c8ee9c31f6e239892ec0ef18e12696cc"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so the parsed data comes back unchanged, including
   * null.
   */
  override fun wrapData(data: GetUserBadgesQuery.Data?): GetUserBadgesQuery.Data? = data

  override fun variables(): Operation.Variables = OPERATION_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    GetUserBadgesQueryDataMapper().map(it)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Passes autoPersistQueries as false and withQueryDocument as true, so this overload always
   * includes the full query document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that both input forms are parsed through the
   * BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val OPERATION_VARIABLES: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on each call, with keys named like the $user_id and $client_id variables
    // in the document. For example, user_id "u1" and client_id "c1" give {user_id=u1,
    // client_id=c1}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["user_id"] = user_id
      result["client_id"] = client_id
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes the same two keys as valueMap. Both values are non-null Strings, matching the
        // String! declarations in the document.
        writer.writeString("user_id", user_id)
        writer.writeString("client_id", client_id)
      }
    }
  }

  data class Data(
    val getUserBadges: GetUserBadges?
  ) : Operation.Data {
    /** Nothing is cached, so the data is never written back. */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {}
    }

    companion object {
      /**
       * This single entry is read at index 0 by GetUserBadgesQueryDataMapper. Its arguments point
       * to variables by name instead of holding values. The optional flag true matches the
       * nullable getUserBadges property.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("getUserBadges", "getUserBadges", mapOf<String, Any?>(
          "user_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "user_id"
          ),
          "client_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "client_id"
          )
        ), true, null)
      )
    }
  }

  data class GetUserBadges(
    val __typename: String,
    val badges: Any?,
    val class_id: String?,
    val client_id: String,
    val total_badges: Int?,
    val user_id: String
  ) {
    companion object {
      /**
       * UserBadgesAdapter reads these entries by index, so inserting or reordering one shifts
       * every field it reads. The optional flags on badges, class_id and total_badges mirror the
       * nullable properties, and badges is the AWSJSON custom scalar.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("badges", "badges", null, true, CustomType.AWSJSON, null),
        ResponseField.forString("class_id", "class_id", null, true, null),
        ResponseField.forString("client_id", "client_id", null, false, null),
        ResponseField.forInt("total_badges", "total_badges", null, true,
            null),
        ResponseField.forString("user_id", "user_id", null, false, null)
      )
    }
  }

  companion object {
    /**
     * Computed once for all instances. Inside the raw string, ${'$'} gives a literal dollar sign,
     * and trimMargin strips the leading bar margins before the text is minified.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        """query getUserBadgesQuery(${'$'}user_id: String!, ${'$'}client_id: String!) {
        |  getUserBadges(user_id: ${'$'}user_id, client_id: ${'$'}client_id) {
        |    __typename
        |    badges
        |    class_id
        |    client_id
        |    total_badges
        |    user_id
        |  }
        |}""".trimMargin() + ""
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getUserBadgesQuery"
    }
  }

  /**
   * Reads the query's response object into [Data].
   */
  class GetUserBadgesQueryDataMapper : ResponseFieldMapper<GetUserBadgesQuery.Data> {
    override fun map(responseReader: ResponseReader): GetUserBadgesQuery.Data {
      // readObject gives null when the response has no getUserBadges value, and the nullable Data
      // property accepts that. Otherwise the nested reader goes to UserBadgesAdapter.
      val getUserBadges =
        responseReader.readObject<GetUserBadgesQuery.GetUserBadges>(GetUserBadgesQuery.Data.RESPONSE_FIELDS[0])
        { reader ->
        UserBadgesAdapter.invoke(reader)
      }
      return GetUserBadgesQuery.Data(getUserBadges)
    }
  }
}
