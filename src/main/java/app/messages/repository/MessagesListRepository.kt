/*
 * Holds the shared dependencies and state used by the message coroutines: the API, the item
 * database, the mapper, the socket factory and the inbox socket they open. It also reads the
 * current user id at construction and provides class lookup, a read-marking helper and error
 * logging.
 */
package app.messages.repository

import api.MessagesApi
import app.chat.mapping.ChatMapper
import app.classes.data.ClassesRepository
import app.socket.SocketListenerFactory
import app.socket.WebSocketClient
import app.storage.convert.ItemDao
import logging.DebugLog
import kotlinx.coroutines.flow.MutableStateFlow
import network.NetworkMonitor
import wards.data.WardsRepository

class MessagesListRepository(
    val api: MessagesApi,
    val database: ItemDao,
    val mapper: ChatMapper,
    val classesRepository: ClassesRepository,
    roomsInfoRepository: WardsRepository,
    val networkMonitor: NetworkMonitor,
    val webSocketFactory: SocketListenerFactory,
) {
    lateinit var inboxSocket: WebSocketClient
    /**
     * This is read once when the repository is built, so later profile changes are not reflected
     * here.
     */
    val userId = roomsInfoRepository.profile.value.userId
    val nextPageTokenState = MutableStateFlow<String?>(null)


    /**
     * Exposes the same flow instance as nextPageTokenState, not a copy.
     */
    val messages: MutableStateFlow<String?> = nextPageTokenState

    fun getClassId() = classesRepository.selectedClassFlow.value.classId

    fun isSocketOpen() = this::inboxSocket.isInitialized

    suspend fun setChatThreadAsRead(threadId: String) {
        // If no item has this id, nothing is updated.
        database.getItemById(id = threadId)?.let { thread ->
            thread.unreadMessages = false
            thread.unreadMessagesCount = 0
            database.updateItem(thread)
        }
    }

    fun logError(error: Throwable?) {
        DebugLog.log("Error Occurred : ${error?.message}")
    }
}
