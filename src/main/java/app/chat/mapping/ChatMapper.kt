/*
 * Converts chat thread DTOs into the stored ChatEntity and into the Chat and ChatList models,
 * turns a stored ChatEntity back into a Chat, and builds the JSON text that subscribes a socket to
 * one chat. Both DTO mappers apply the same rules: nulls become empty strings, zero, false or
 * empty lists, and participant lists leave out the current user. A thread can reach the Chat model
 * directly through mapChatList, or through mapChatThread followed by map. The class keeps no
 * state.
 */
package app.chat.mapping

import app.chat2.ChatEntity
import app.chat3.ChatDTO
import app.chat3.ChatThreadsPage
import chat.Chat
import chat.ChatList
import com.google.gson.Gson
import socket.ChatSubscribeRequest
import socket.ChatSubscriptionCommand

class ChatMapper {

    /**
     * attachmentCount arrives as a string and is parsed here, with null read as "0"; a value that
     * is not a plain integer makes toInt throw NumberFormatException. The avatar, name and id
     * lists use the same filter over the same order, so index i in each describes the same
     * participant. chatType and totalParticipants read the unfiltered list: with three
     * participants including the current user, the lists hold two entries while totalParticipants
     * is 3.
     */
    fun mapChatThread(chatThreadDTO: ChatDTO, currentUserId: String): ChatEntity {
        return ChatEntity(
            id = chatThreadDTO.id ?: "",
            termId = chatThreadDTO.termId ?: "",
            classId = chatThreadDTO.classId ?: "",
            channel = chatThreadDTO.channel ?: "",
            title = chatThreadDTO.title ?: "",
            attachmentCount = (chatThreadDTO.attachmentCount ?: "0").toInt(),
            lastMessage = chatThreadDTO.lastMessageSent?.content ?: "",
            participantsAvatarUrl = chatThreadDTO.participants?.filter {
                    it.userId != currentUserId
            }?.map { participant ->
                participant.avatarUrl ?: ""
            } ?: emptyList(),
            participantNames = chatThreadDTO.participants?.filter {
                // Names join with one space only when both parts are non-empty: Ana and Lee give
                // "Ana Lee", null and Lee give "Lee", Ana and null give "Ana", and both null give
                // an empty string.
                it.userId != currentUserId
            }?.map { participant ->
                "${participant.firstName ?: ""}${
                    if (participant.firstName?.isNotEmpty() == true
                        && participant.lastName?.isNotEmpty() == true
                    ) " ${participant.lastName}"
                    else participant.lastName ?: ""
                }"
            } ?: emptyList(),
            participantsIds = chatThreadDTO.participants?.filter {
                it.userId != currentUserId
            }?.map { participant ->
                participant.userId ?: ""
            } ?: emptyList(),
            sentAt = chatThreadDTO.lastMessageSent?.createdAt ?: "",
            unreadMessages = chatThreadDTO.unreadMessages ?: false,
            unreadMessagesCount = chatThreadDTO.unreadMessagesCount ?: 0,
            chatType = chatThreadDTO.participants?.firstOrNull()?.participantType ?: "",
            totalParticipants = chatThreadDTO.participants?.size ?: 0,
        )
    }

    /**
     * A null page yields an empty list, empty tokens, totalCount 0 and totalPages 1, and a null
     * DTO inside the list still yields a Chat with every field defaulted. Unlike mapChatThread,
     * attachmentCount stays the raw string, so null becomes an empty string rather than "0".
     */
    fun mapChatList(
        chatThreadPage: ChatThreadsPage?,
        currentUserId: String
    ): ChatList {
        return ChatList(
            chatThreads = chatThreadPage?.chatThreads?.map { chatThreadDTO ->
                Chat(
                    id = chatThreadDTO?.id ?: "",
                    termId = chatThreadDTO?.termId ?: "",
                    classId = chatThreadDTO?.classId ?: "",
                    channel = chatThreadDTO?.channel ?: "",
                    title = chatThreadDTO?.title ?: "",
                    attachmentCount = chatThreadDTO?.attachmentCount ?: "",
                    lastMessageSent = chatThreadDTO?.lastMessageSent?.content ?: "",
                    participantsAvatarUrl = chatThreadDTO?.participants?.filter {
                        it.userId != currentUserId
                    }?.map { participant ->
                        participant.avatarUrl ?: ""
                    } ?: emptyList(),
                    participantsNames = chatThreadDTO?.participants?.filter {
                        it.userId != currentUserId
                    }?.map { participant ->
                        "${participant.firstName ?: ""}${
                            if (participant.firstName?.isNotEmpty() == true
                                && participant.lastName?.isNotEmpty() == true
                            ) " ${participant.lastName}"
                            else participant.lastName ?: ""
                        }"
                    } ?: emptyList(),
                    participantsIds = chatThreadDTO?.participants?.filter {
                        it.userId != currentUserId
                    }?.map { participant ->
                        participant.userId ?: ""
                    } ?: emptyList(),
                    lastMessageSentAt = chatThreadDTO?.lastMessageSent?.createdAt ?: "",
                    unreadMessages = chatThreadDTO?.unreadMessages ?: false,
                    unreadMessagesCount = chatThreadDTO?.unreadMessagesCount ?: 0,
                    chatType = chatThreadDTO?.participants?.firstOrNull()?.participantType ?: "",
                    totalParticipants = chatThreadDTO?.participants?.size ?: 0,
                )
            } ?: emptyList(),
            nextPageToken = chatThreadPage?.nextPageToken ?: "",
            previousPageToken = chatThreadPage?.previousPageToken ?: "",
            totalCount = chatThreadPage?.pageInfo?.totalItems?.toInt() ?: 0,
            totalPages = chatThreadPage?.pageInfo?.totalPages?.toInt() ?: 1,
        )
    }

    /**
     * The request is serialized to JSON, and that text is then embedded as the string field of a
     * command and serialized again, so the inner quotes arrive escaped.
     */
    fun buildSubscribePayload(chatId: String): String {
        val serializer = Gson()
        val request = ChatSubscribeRequest(
            channel = "ChatListChannel",
            chatSubscription = chatId
        )
        val stringRequest = serializer.toJson(request)
        val commandPayload = ChatSubscriptionCommand(
            command = stringRequest
        )
        return serializer.toJson(commandPayload)
            .replace("\\\\n", "")
            .replace("\\\\u003d", "=")
    }

    /** A stored thread as the inbox reads it. */
    fun map(entity: ChatEntity) = Chat(
        id = entity.id,
        termId = entity.termId,
        classId = entity.classId,
        channel = entity.channel,
        title = entity.title,
        attachmentCount = entity.attachmentCount.toString(),
        lastMessageSent = entity.lastMessage,
        participantsAvatarUrl = entity.participantsAvatarUrl,
        participantsNames = entity.participantNames,
        participantsIds = entity.participantsIds,
        lastMessageSentAt = entity.sentAt,
        unreadMessages = entity.unreadMessages,
        unreadMessagesCount = entity.unreadMessagesCount,
        chatType = entity.chatType,
        totalParticipants = entity.totalParticipants
    )
}
