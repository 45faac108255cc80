/*
 * Converts chat data between three forms: network DTOs, the domain models (`ChatThread`,
 * `Message`, `Participant`), and stored entities. It also builds Gson JSON payloads for the
 * socket. Nullable DTO and entity inputs never throw; each missing field becomes an empty string,
 * an empty list or a default enum. Thread and page mapping hand each message to `toMessage` and
 * each member to `toParticipant`. Messages go to storage through `toMessageEntity` and come back
 * through `fromMessageEntity`, with the sender joined back in from a separate `ParticipantEntity`.
 * The class holds no state, so its methods can be called in any order.
 */
package chat.mapper

import app.chat.model.Association
import app.chat.model.ChatThread
import app.chat.model.ChatThreadMessagesList
import app.chat.model.Message
import app.chat.model.Participant
import app.chat.model.ReadReceipt
import app.chat.model2.AssociationEntity
import app.chat.model2.AttachmentEntity
import app.chat.model2.MessageAndParticipant
import app.chat.model2.MessageEntity
import app.chat.model2.ParticipantEntity
import chat.dto.ChatThreadDTO
import chat.dto.ChatThreadMessagesDTO
import chat.dto.MessageDTO
import chat.dto.ParticipantDTO
import com.branelor.rooms.message_thread.provider.domain.models.MemberRole
import com.branelor.rooms.message_thread.provider.domain.models.MessageAttachment
import com.branelor.rooms.message_thread.provider.domain.models.ResourceType
import com.google.gson.Gson
import socket.ChatSendMessage
import socket.ChatSubscribeRequest
import socket.ChatSubscriptionCommand
import socket.SocketDataFrame
import app.util.isTrue
import app.util.orZero

/**
 * Stateless mapper; every method depends only on its arguments.
 */
class MessageThreadMapper {

    /**
     * A null DTO yields a thread of empty strings. `lastMessageSent` always goes through
     * `toMessage`, so a missing last message becomes a placeholder `Message` with empty id and
     * status 3 rather than null.
     */
    fun toThread(dto: ChatThreadDTO?): ChatThread = ChatThread(
        id = dto?.id ?: "",
        termId = dto?.termId ?: "",
        classId = dto?.classId ?: "",
        channel = dto?.channel ?: "",
        title = dto?.title ?: "",
        attachmentCount = dto?.attachmentCount ?: "",
        lastMessageSent = toMessage(dto?.lastMessageSent),
        participants = dto?.participants?.map { toParticipant(it) } ?: emptyList(),
        unreadMessages = dto?.unreadMessages.isTrue())

    /**
     * Page counts arrive as strings. A missing or unparsable `totalItems` gives 0, while
     * `totalPages` falls back to 1. For example, meta with totalItems "12" and totalPages "x" maps
     * to totalCount 12 and totalPages 1.
     */
    fun toThreadPage(dto: ChatThreadMessagesDTO?): ChatThreadMessagesList = ChatThreadMessagesList(
        messages = dto?.messages.orEmpty().map { toMessage(it) },
        nextPageToken = dto?.nextPageToken.orEmpty(),
        previousPageToken = dto?.previousPageToken.orEmpty(),
        totalCount = dto?.meta?.totalItems?.toIntOrNull() ?: 0,
        totalPages = dto?.meta?.totalPages?.toIntOrNull() ?: 1,
        participants = dto?.participants.orEmpty().map { toParticipant(it) }
    )

    /**
     * Flattens a domain message for storage. The sender is kept only as its id, so reading it back
     * needs the joined participant in `MessageAndParticipant`. The association type is stored as
     * its enum name, and read receipts are not carried over.
     */
    fun toMessageEntity(response: Message): MessageEntity = MessageEntity(
        messageId = response.id,
        chatThreadId = response.chatThreadId,
        content = response.content,
        createdAt = response.createdAt,
        attachments = response.messageAttachments.map {
            AttachmentEntity(
                id = it.id,
                altText = it.altText,
                fileName = it.fileName,
                mimeType = it.mimeType,
                url = it.url
            )
        },
        association = AssociationEntity(
            id = response.association.id,
            title = response.association.title,
            type = response.association.type.name
        ),
        status = response.status,
        createdBy = response.createdBy.id
    )

    /**
     * The id prefers `deliveryId` over `id`: deliveryId "d1" with id "m1" gives "d1", and a null
     * deliveryId gives "m1". Status is set to 3 here no matter what the DTO holds.
     */
    fun toMessage(dto: MessageDTO?): Message = Message(
        id = dto?.deliveryId ?: dto?.id ?: "",
        chatThreadId = dto?.chatThreadId ?: "",
        createdAt = dto?.createdAt ?: "",
        createdBy = toParticipant(dto?.createdBy),
        association = dto?.association.let {
            // `let` runs even when the association is null, so every message gets an
            // `Association`. An unknown or missing type string becomes
            // `RESOURCE_TYPE_UNSPECIFIED`, because the match is on the exact enum name.
            Association(
                id = it?.id ?: "",
                title = it?.text ?: "",
                type = ResourceType.values().firstOrNull { type -> type.name == it?.type } ?: ResourceType.RESOURCE_TYPE_UNSPECIFIED,
            )
        },
        messageAttachments = dto?.attachments?.map {
            // Null list items are kept as attachments with empty fields rather than dropped, so
            // the count matches the DTO list.
            MessageAttachment(
                id = it?.id ?: "",
                altText = it?.altText ?: "",
                fileName = it?.fileName ?: "",
                mimeType = it?.mimeType ?: "",
                url = it?.url ?: "",
            )
        } ?: emptyList(),
        content = dto?.content ?: "",
        readReceipts = dto?.readReceipts?.map {
            // A receipt with a null participant still maps, to a participant of empty fields and
            // role STAFF.
            ReadReceipt(
                participant = toParticipant(it?.participant),
                readAt = it?.readAt ?: ""
            )
        } ?: emptyList(),
        status = 3
    )

    /** A thread's name: its members' names. */
    fun toChatThreadName(participants: List<ParticipantDTO>): String =
        participants.joinToString(", ") { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim() }

    /**
     * Role matching is case-sensitive on lowercase strings, so "student" gives STUDENT but
     * "Student", null or any other value gives STAFF. `studentId` falls back to `userId`, then to
     * "".
     */
    fun toParticipant(dto: ParticipantDTO?): Participant {
        var guardians: List<Participant> = emptyList()

        // Guardians are mapped recursively through this same method, so nested guardians of
        // guardians are mapped too.
        dto?.guardians?.let {
            guardians = it.map { guardian ->
                toParticipant(guardian)
            }
        }

        return Participant(
            id = dto?.userId ?: "",
            firstName = dto?.firstName ?: "",
            lastName = dto?.lastName ?: "",
            email = dto?.email ?: "",
            avatarUrl = dto?.avatarUrl ?: "",
            participantType = when (dto?.participantType) {
                "student" -> MemberRole.STUDENT
                "guardian" -> MemberRole.GUARDIAN
                else -> MemberRole.STAFF
            },
            guardians = guardians,
            studentId = dto?.studentId ?: dto?.userId ?: ""
        )
    }

    /**
     * Stores the role as its enum name, such as "STUDENT", which `fromParticipantEntity` matches
     * on. Guardians and `studentId` are not stored.
     */
    fun toParticipantEntity(participant: Participant) = ParticipantEntity(
        id = participant.id,
        firstName = participant.firstName,
        lastName = participant.lastName,
        email = participant.email,
        avatarUrl = participant.avatarUrl,
        type = participant.participantType.name
    )

    /**
     * Reverse of `toMessageEntity`. A null entity or null message yields empty fields, and a
     * missing status becomes the result of `orZero`.
     */
    fun fromMessageEntity(entity: MessageAndParticipant?): Message = Message(
        id = entity?.message?.messageId ?: "",
        chatThreadId = entity?.message?.chatThreadId ?: "",
        content = entity?.message?.content ?: "",
        createdAt = entity?.message?.createdAt ?: "",
        createdBy = fromParticipantEntity(entity?.participant),
        messageAttachments = entity?.message?.attachments.orEmpty().map {
            MessageAttachment(
                id = it.id,
                altText = it.altText,
                fileName = it.fileName,
                mimeType = it.mimeType,
                url = it.url
            )
        },
        association = entity?.message?.association.let {
            // Rebuilds the association type from the stored enum name; any name that matches no
            // `ResourceType` becomes `RESOURCE_TYPE_UNSPECIFIED`.
            Association(
                id = it?.id ?: "",
                title = it?.title ?: "",
                type = ResourceType.values().firstOrNull { type -> type.name == it?.type } ?: ResourceType.RESOURCE_TYPE_UNSPECIFIED,
            )
        },
        status = entity?.message?.status.orZero()
    )


    /**
     * Matches uppercase names because entities hold `MemberRole.name`, unlike the lowercase DTO
     * strings. Guardians are always empty here.
     */
    fun fromParticipantEntity(entity: ParticipantEntity?): Participant = Participant(
        id = entity?.id ?: "",
        firstName = entity?.firstName ?: "",
        lastName = entity?.lastName ?: "",
        email = entity?.email ?: "",
        avatarUrl = entity?.avatarUrl ?: "",
        participantType = when (entity?.type) {
            "STUDENT" -> MemberRole.STUDENT
            "GUARDIAN" -> MemberRole.GUARDIAN
            else -> MemberRole.STAFF
        }, guardians = emptyList()
    )

    /**
     * Serialises the subscribe request and the message separately, then embeds both JSON strings
     * as string fields of a `SocketDataFrame`. They therefore appear escaped inside the outer
     * JSON. The thread id is sent as `orgId`, and the single `messageId` is wrapped in a one-item
     * list.
     */
    fun buildSendMessageBody(channel: String?, chatThreadId: String, messageId: String, content: String?): String {

        val gson = Gson()

        val socketJsonSubscribeRequestBody = gson.toJson(
            ChatSubscribeRequest(
                channel = channel,
                orgId = chatThreadId
            )
        )

        val socketJsonMessageRequestBody = Gson().toJson(
            ChatSendMessage(
                message = content,
                chatThreadId = chatThreadId,
                messageIds = listOf(messageId)
            )
        )

        val finalSocketRequestObj = gson
            .toJson(
                SocketDataFrame(
                    command = socketJsonSubscribeRequestBody,
                    message = socketJsonMessageRequestBody
                )
            )

        return finalSocketRequestObj
    }

    /**
     * `isClass` decides which field carries the id: true fills `orgId`, false fills
     * `chatThreadId`. The other field is left null, which Gson omits by default.
     */
    fun buildChannelPayload(channel: String, chatThreadId: String, isClass:Boolean
    ): String {

        val gson = Gson()

        val socketJsonSubscribeRequestBody = gson.toJson(
            ChatSubscribeRequest(
                channel = channel,
                chatThreadId = if (!isClass) chatThreadId else null,
                orgId = if (isClass) chatThreadId else null
            )
        )

        val finalSocketRequestObj = gson
            .toJson(
                ChatSubscriptionCommand(
                    command = socketJsonSubscribeRequestBody
                )
            )

        return finalSocketRequestObj.replace("\\\\n","").replace("\\\\u003d","=")
    }

}
