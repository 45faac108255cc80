/*
 * Fetches chat threads and message pages from the API, stores messages, participants and thread
 * memberships through the DAO, and keeps at most one websocket client per thread id in a shared
 * map. listenToChatThreadChannel opens or reuses a thread's socket, subscribes to read receipts,
 * and turns each incoming socket message into a stored message or an update of latestMessage.
 * sendMessage and applyMessageStatus only work on a socket that listening has already put in the
 * map. stopSocket closes that socket, deletes the thread's stored messages and members, and then
 * announces the thread id on clearedThread.
 */
package app.messages.thread

import app.auth.AuthRepository
import app.chat.ChatThreadApi
import app.chat.model.ChatThread
import app.chat.model.ChatThreadMessagesList
import app.chat.model.Message
import app.chat.model.MessageThread
import app.chat.model.Participant
import app.chat.model2.ParticipantChatThreadEntity
import logging.DebugLog
import app.network.resource.Resource
import app.network.resource.getResource
import app.rooms.RoomsUser
import app.socket.SocketListenerFactory
import app.socket.WebSocketClient
import app.util.orFalse
import chat.dto.FindChatThreadRequestBodyDTO
import chat.dto.MessageDTO
import chat.mapper.MessageThreadMapper
import chat.storage.MessageDao
import com.branelor.rooms.message_thread.provider.SocketNotFoundException
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import wards.data.WardsRepository

class MessagesThreadRepository @Inject constructor(
    val api: ChatThreadApi,
    val mapper: MessageThreadMapper,
    val dao: MessageDao,
    private val webSocketFactory: SocketListenerFactory,
    private val authRepository: AuthRepository,
    roomsInfoRepository: WardsRepository,
) {
    private val job = Job()
    /**
     * Coroutines launched here run on IO under one parent Job, independent of any caller's scope,
     * so listeners outlive the call that started them.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Keyed by chat thread id; filled only by listenToChatThreadChannel, emptied only by
     * stopSocket, and read by sendMessage and applyMessageStatus.
     */
    private val sockets: HashMap<String, WebSocketClient> = HashMap()

    /**
     * Set only when the socket echoes back a message from the listening user that is already
     * stored.
     */
    private val _latestMessage = MutableStateFlow<Message?>(null)
    val latestMessage: StateFlow<Message?> = _latestMessage
    private val _clearedThread = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** A thread whose stored pages were deleted, so its pages are asked of the server again. */
    val clearedThread: SharedFlow<String> = _clearedThread
    private val _chatThreadInfo = MutableStateFlow<MessageThread?>(null)
    val chatThreadInfo: StateFlow<MessageThread?> = _chatThreadInfo
    /**
     * Read once at construction, so later profile changes are not seen here.
     */
    private val currentProfile: RoomsUser? = roomsInfoRepository.profile.value

    private fun reportError(e: Throwable?) {
        DebugLog.log("Error occurred : ${e?.message}")
    }

    fun findMessageThread(
        classId: String,
        clientId: String,
        participantsIds: List<String>
    ): Flow<Resource<ChatThread>> = flow {
        // The flow emits exactly one value: Success with the mapped body, or Failure with an empty
        // ChatThread.
        val response = api.findChatThread(
            FindChatThreadRequestBodyDTO(
                classId = classId,
                clientId = clientId,
                participantIds = participantsIds
            )
        )
        if (response.isSuccessful) {
            emit(
                Resource.Success(
                    mapper.toThread(
                        response.body()
                    )
                )
            )
        } else {
            // The error body is expected to be a JSON object holding "message" and "code"; it is
            // parsed once for each field.
            // A body or field that cannot be read gives an empty message or code 0.
            val errorBody = response.errorBody()?.string()
            emit(
                Resource.Failure(
                    ChatThread(),
                    errorMessage = runCatching { Gson().fromJson(
                        errorBody,
                        JsonObject::class.java
                    ).get("message").asString }.getOrDefault(""),
                    errorCode = runCatching { Gson().fromJson(
                        errorBody,
                        JsonObject::class.java
                    ).get("code").asInt }.getOrDefault(0)
                )
            )
        }
    }

    /**
     * A null nextPageToken is sent as an empty string; the flow emits Loading first, then either
     * Failure or Success.
     */
    fun getChatThreadMessages(
        chatThreadId: String,
        nextPageToken: String?
    ): Flow<Resource<ChatThreadMessagesList>> {
        return flow {
            emit(Resource.Loading(ChatThreadMessagesList()))

            val response = getResource {
                api.getMessages(
                    chatThreadId = chatThreadId,
                    nextPageToken = nextPageToken.orEmpty(),
                    filter = "MESSAGES_FILTER_UNSPECIFIED"
                )
            }

            // On a failure the flow ends after Loading with that failure.
            if (response is Resource.Failure) emit(Resource.Failure(ChatThreadMessagesList(), response.message.orEmpty(), response.code))
            // Any non-Success result, including a second Loading, ends the flow here without a
            // Success.
            if (response !is Resource.Success) return@flow

            val allMessages = mapper.toThreadPage(response.data)
            val messageParticipants = ArrayList<Participant>()
            messageParticipants.addAll(
                (response.data?.participants ?: emptyList()).map { mapper.toParticipant(it) }
            )
            val chatThreadName = mapper.toChatThreadName(response.data?.participants ?: emptyList())

            // Save current chat name to save on field and show just on screen top
            // while the chat is opened
            if (chatThreadId.isNotEmpty() &&
                chatThreadName != _chatThreadInfo.value?.name
            ) {
                // Example: paging twice through a thread whose participants map to the same name
                // leaves chatThreadInfo unchanged after the first page.
                _chatThreadInfo.value = MessageThread(
                    id = chatThreadId,
                    name = chatThreadName
                )
            }

            // Participants are stored before Success is emitted, so a collector reacting to the
            // page finds them already in the DAO.
            insertParticipants(
                participants = messageParticipants,
                chatThreadId = chatThreadId
            )

            emit(Resource.Success(allMessages))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMessageById(id: String): Message {
        return mapper.fromMessageEntity(dao.getMessageById(id))
    }

    /**
     * Writes participant, membership, then message, and returns the DAO's result for the message
     * insert.
     */
    suspend fun insertMessage(message: Message): Long {
        // Save participant
        dao.updateParticipant(mapper.toParticipantEntity(message.createdBy))

        // Save table relation
        dao.insertChatMember(ParticipantChatThreadEntity(message.chatThreadId, message.createdBy.id))

        // Save message
        return dao.insertMessage(mapper.toMessageEntity(message))
    }

    suspend fun insertMessages(
        messages: List<Message>,
    ) {
        // Messages go in one batch call; membership and participant writes then follow one message
        // at a time, with no deduplication of repeated senders.
        dao.insertMessages(messages.map { mapper.toMessageEntity(it) })

        messages.forEach { message ->
            dao.insertChatMember(
                ParticipantChatThreadEntity(message.chatThreadId, message.createdBy.id)
            )
            dao.updateParticipant(mapper.toParticipantEntity(message.createdBy))
        }
    }

    suspend fun insertParticipants(
        participants: List<Participant>,
        chatThreadId: String,
    ) {
        dao.insertParticipants(participants.map(mapper::toParticipantEntity))
        // Participants are stored even without a thread id; only the membership rows need one.
        if (chatThreadId.isEmpty()) return
        dao.insertChatMembers(
            participants.map {
                ParticipantChatThreadEntity(chatThreadId, it.id)
            }
        )
    }

    fun listenToChatThreadChannel(chatThreadId: String, userId: String) {
        scope.launch(Dispatchers.IO) {
            // A thread already in the map reuses its socket, so the connect and the read-receipts
            // subscription below happen once per socket, but each call still starts another
            // collecting loop on that socket's events.
            val webSocketClient = sockets[chatThreadId] ?: run {
                val webSocketClient = webSocketFactory.connect(
                    this,
                    mapper.buildChannelPayload(
                        "ChatThreadChannel",
                        chatThreadId = chatThreadId,
                        isClass = false
                    )
                ).also {
                    sockets[chatThreadId] = it
                }

                // The read-receipts channel is subscribed once, right after the thread channel is
                // connected, with isClass set to true.
                webSocketClient.send(
                    mapper.buildChannelPayload(
                        "ReadReceiptsChannel",
                        chatThreadId,
                        isClass = true
                    )
                )

                webSocketClient
            }

            // Started in the repository scope, so the stored-message list stays observed and
            // current while incoming events are compared against it.
            val messages = dao.observeMessages(chatThreadId)
                .map { list -> (list ?: emptyList()).map { mapper.fromMessageEntity(it) } }
                .stateIn(scope)

            try {
                // A null events channel skips the loop and the coroutine ends; otherwise the loop
                // runs until the channel closes or throws.
                webSocketClient.events?.consumeEach { socketEvent ->
                    socketEvent.throwable?.let { reportError(it) } ?: run {
                        DebugLog.log("Incoming message: ${socketEvent.message?.message}")
                        try {
                            val messageDto: MessageDTO? = Gson().fromJson(
                                socketEvent.message?.message,
                                MessageDTO::class.java
                            )
                            if (messageDto != null) {
                                // Every message arriving over the socket is marked with status 1
                                // before it is compared or stored.
                                val message = mapper.toMessage(messageDto).copy(status = 1)
                                // An own message that is already stored only becomes the latest message
                                if (userId == message.createdBy.id &&
                                    messages.value.any { it.id == message.id }
                                ) {
                                    _latestMessage.value = message
                                } else {
                                    // Example: with userId "u1", a message from "u2", or from "u1"
                                    // but not yet stored, gets a read receipt sent and is then
                                    // inserted.
                                    webSocketClient.send(
                                        mapper.buildSendMessageBody(
                                            "ReadReceiptsChannel",
                                            message.chatThreadId,
                                            message.id,
                                            null
                                        )
                                    )
                                    insertMessage(message)
                                }
                            }
                        } catch (e: Exception) {
                            // A message that fails to parse or store is logged with its raw text
                            // and the loop moves on to the next event.
                            DebugLog.log("Collecting: ${socketEvent.message?.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached when consuming the channel itself throws, which ends this listener.
                reportError(e)
            }
        }
    }

    /**
     * The socket entry is added inside the coroutine that listenToChatThreadChannel launches, so
     * this needs that coroutine to have connected first.
     */
    @Throws(SocketNotFoundException::class)
    fun sendMessage(message: Message) {
        val webSocketClient = sockets[message.chatThreadId]
            ?: throw SocketNotFoundException(
                "Error: there's not an active socket with the specified chatThreadId${message.chatThreadId}"
            )
        webSocketClient.send(
            mapper.buildSendMessageBody(
                "ChatThreadChannel",
                message.chatThreadId,
                message.id,
                message.content
            )
        )
    }

    fun stopSocket(chatThreadId: String) {
        // Does nothing, including no deletion, unless a socket for this thread is present and
        // reports open.
        if (sockets[chatThreadId]?.isOpen().orFalse()) {
            // Closing it closes its events, which ends the listener's loop.
            sockets.remove(chatThreadId)?.close()
            scope.launch {
                // Messages and memberships are deleted before the id is emitted, so observers
                // asking the server again see no stale rows.
                dao.deleteMessagesByThread(chatThreadId)
                dao.deleteChatMembers(chatThreadId)
                _clearedThread.emit(chatThreadId)
                coroutineContext.cancelChildren()
            }
        }
    }

    fun applyMessageStatus(message: Message) {
        // Status 1 raises the unread count of the thread's socket if it has one, 2 and 3 stop the
        // socket and clear the thread, and any other status is ignored.
        when (message.status) {
            1 -> sockets[message.chatThreadId]?.let { it.unreadCount++ }

            2,
            3 -> stopSocket(message.chatThreadId)
        }
    }
}
