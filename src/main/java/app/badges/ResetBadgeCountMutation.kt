/*
 * Describes one GraphQL mutation to the Apollo runtime: the object holds four string arguments,
 * gives the minified document and a variables object to OperationRequestBodyComposer for the
 * request body, and parses response bytes into Data through SimpleOperationResponseParser.
 * ResetBadgeCountMutationDataMapper reads the single resetBadgeCount field and passes the nested
 * object to ResetBadgeCountAdapter, which reads ResetBadgeCount.RESPONSE_FIELDS by index. The four
 * variable names must agree across OPERATION_VARIABLES, the input map in Data.RESPONSE_FIELDS and
 * OPERATION_DOCUMENT, where they are wrapped into a single input object argument.
 */
package app.badges

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * GraphQL mutation that resets a user's badge count of one badge type for a class.
 */
data class ResetBadgeCountMutation(
  val user_id: String,
  val client_id: String,
  val class_id: String,
  val badge_type: String
) : Mutation<ResetBadgeCountMutation.Data, ResetBadgeCountMutation.Data, Operation.Variables> {
  override fun operationId(): String = "aeb5ede2fddac22224bc477b01632786cf812349d86cd68400b3fb99b038b39f"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so the result passes through unchanged, including
   * null.
   */
  override fun wrapData(data: ResetBadgeCountMutation.Data?): ResetBadgeCountMutation.Data? =
      data

  override fun variables(): Operation.Variables = OPERATION_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    ResetBadgeCountMutationDataMapper().map(it)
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
   * Always includes the full document, because autoPersistQueries is fixed to false and
   * withQueryDocument to true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer so that all parse overloads end in
   * SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val OPERATION_VARIABLES: Operation.Variables = object : Operation.Variables() {
    // The map is flat even though the document nests the values in an input object. For example,
    // user_id "u1", client_id "c1", class_id "k1" and badge_type "b" give four top-level entries,
    // which the document then places inside input.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["user_id"] = user_id
      result["client_id"] = client_id
      result["class_id"] = class_id
      result["badge_type"] = badge_type
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes the same four keys as valueMap. Each is a non-null String, matching the String!
        // declarations.
        writer.writeString("user_id", user_id)
        writer.writeString("client_id", client_id)
        writer.writeString("class_id", class_id)
        writer.writeString("badge_type", badge_type)
      }
    }
  }

  data class Data(
    val resetBadgeCount: ResetBadgeCount?
  ) : Operation.Data {
    /** Nothing is cached, so the data is never written back. */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {}
    }

    companion object {
      /**
       * The arguments sit under an "input" key, mirroring the input object literal in the
       * document. Each inner entry refers to a variable by name, and the optional flag true
       * matches the nullable resetBadgeCount property.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("resetBadgeCount", "resetBadgeCount", mapOf<String, Any?>(
          "input" to mapOf<String, Any?>(
            "user_id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "user_id"
            ),
            "client_id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "client_id"
            ),
            "class_id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "class_id"
            ),
            "badge_type" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "badge_type"
            )
          )
        ), true, null)
      )
    }
  }

  data class ResetBadgeCount(
    val __typename: String,
    val badge_type: String,
    val badges: Any?,
    val class_id: String,
    val client_id: String,
    val user_id: String
  ) {
    companion object {
      /**
       * The order must stay as ResetBadgeCountAdapter expects, because it reads index 2 as a
       * CustomTypeField. Here only badges is optional, and class_id is required, unlike in the
       * query's GetUserBadges.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("badge_type", "badge_type", null, false, null),
        ResponseField.forCustomType("badges", "badges", null, true, CustomType.AWSJSON, null),
        ResponseField.forString("class_id", "class_id", null, false, null),
        ResponseField.forString("client_id", "client_id", null, false, null),
        ResponseField.forString("user_id", "user_id", null, false, null)
      )
    }
  }

  companion object {
    /**
     * Shared by all instances. ${'$'} writes a literal dollar sign in the raw string, and
     * trimMargin drops the bar margins before minifying.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        """mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) {
        |  resetBadgeCount(input: {user_id: ${'$'}user_id, client_id: ${'$'}client_id, class_id: ${'$'}class_id, badge_type: ${'$'}badge_type}) {
        |    __typename
        |    badge_type
        |    badges
        |    class_id
        |    client_id
        |    user_id
        |  }
        |}""".trimMargin() + ""
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in OPERATION_DOCUMENT.
      override fun name(): String = "resetBadgeCount"
    }
  }

  /**
   * Reads the mutation's response object into [Data].
   */
  class ResetBadgeCountMutationDataMapper : ResponseFieldMapper<ResetBadgeCountMutation.Data> {
    override fun map(responseReader: ResponseReader): ResetBadgeCountMutation.Data {
      // A missing or null resetBadgeCount gives null, which the nullable Data property accepts.
      // Otherwise the nested reader is passed to ResetBadgeCountAdapter.
      val resetBadgeCount =
        responseReader.readObject<ResetBadgeCountMutation.ResetBadgeCount>(ResetBadgeCountMutation.Data.RESPONSE_FIELDS[0])
        { reader ->
        ResetBadgeCountAdapter.invoke(reader)
      }
      return ResetBadgeCountMutation.Data(resetBadgeCount)
    }
  }
}
