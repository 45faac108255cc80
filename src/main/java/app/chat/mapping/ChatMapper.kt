package app.chat.mapping

import app.chat2.ChatEntity
import app.chat3.ChatDTO
import app.chat3.ChatThreadsPage
import chat.Chat
import chat.ChatList
import serialization.JsonSerializer
import subscription.ChatSubscribeRequest
import subscription.ChatSubscriptionCommand

class ChatMapper {

    fun mapChatThread(chatThreadDTO: ChatDTO, currentUserId: String): ChatEntity {
        return ChatEntity(
            chatId = chatThreadDTO.chatId ?: "",
            termId = chatThreadDTO.termId ?: "",
            classId = chatThreadDTO.classId ?: "",
            channelType = chatThreadDTO.channel ?: "",
            title = chatThreadDTO.title ?: "",
            messageCount = (chatThreadDTO.attachmentCount ?: "").toInt(),
            lastMessage = chatThreadDTO.lastMessageSent?.content ?: "",
            participantProfilePicUrl = chatThreadDTO.participants?.filter {
                // In this mapper the current user is excluded by participantId, while mapChatList
                // excludes by userId.
                it.participantId != currentUserId
            }?.map { participant ->
                participant.avatarUrl ?: ""
            } ?: emptyList(),
            participantName = chatThreadDTO.participants?.filter {
                it.participantId != currentUserId
            }?.map { participant ->
                "${participant.firstName ?: ""}${
                    if (participant.firstName?.isNotEmpty() == true
                        && participant.lastName?.isNotEmpty() == true
                    ) " ${participant.lastName}"
                    else participant.lastName ?: ""
                }"
            } ?: emptyList(),
            participantId = chatThreadDTO.participants?.filter {
                it.participantId != currentUserId
            }?.map { participant ->
                participant.participantId ?: ""
            } ?: emptyList(),
            createdAt = chatThreadDTO.lastMessageSent?.createdAt ?: "",
            isUnread = chatThreadDTO.unreadMessages ?: false,
            unreadMessageCount = chatThreadDTO.unreadMessagesCount ?: 0,
            participantType = chatThreadDTO.participants?.firstOrNull()?.participantType ?: "",
            numParticipants = chatThreadDTO.participants?.size ?: 0,
        )
    }

    fun mapChatList(
        chatThreads: ChatThreadsPage?,
        currentUserId: String
    ): ChatList {
        return ChatList(
            chatThreads = chatThreads?.chatThreads?.map { chatThreadDTO ->
                Chat(
                    chatId = chatThreadDTO?.chatId ?: "",
                    termId = chatThreadDTO?.termId ?: "",
                    classId = chatThreadDTO?.classId ?: "",
                    channelType = chatThreadDTO?.channel ?: "",
                    title = chatThreadDTO?.title ?: "",
                    messageCount = chatThreadDTO?.attachmentCount ?: "",
                    lastMessage = chatThreadDTO?.lastMessageSent?.content ?: "",
                    participantProfilePicUrl = chatThreadDTO?.participants?.filter {
                        it.userId != currentUserId
                    }?.map { participant ->
                        participant.avatarUrl ?: ""
                    } ?: emptyList(),
                    participantName = chatThreadDTO?.participants?.filter {
                        it.userId != currentUserId
                    }?.map { participant ->
                        "${participant.firstName ?: ""}${
                            if (participant.firstName?.isNotEmpty() == true
                                && participant.lastName?.isNotEmpty() == true
                            ) " ${participant.lastName}"
                            else participant.lastName ?: ""
                        }"
                    } ?: emptyList(),
                    participantId = chatThreadDTO?.participants?.filter {
                        it.userId != currentUserId
                    }?.map { participant ->
                        participant.participantId ?: ""
                    } ?: emptyList(),
                    createdAt = chatThreadDTO?.lastMessageSent?.createdAt ?: "",
                    isUnread = chatThreadDTO?.unreadMessages ?: false,
                    participantType = chatThreadDTO?.participants?.firstOrNull()?.participantType ?: "",
                    numParticipants = chatThreadDTO?.participants?.size ?: 0,
                )
            } ?: emptyList(),
            nextPageToken = chatThreads?.nextPageToken ?: "",
            previousPageToken = chatThreads?.previousPageToken ?: "",
            totalResults = chatThreads?.pageInfo?.totalCount?.toInt() ?: 0,
            totalPages = chatThreads?.pageInfo?.totalPages?.toInt() ?: 1,
        )
    }

    fun buildSubscribePayload(chatId: String): String {
        val serializer = JsonSerializer()
        val request = ChatSubscribeRequest(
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
}
