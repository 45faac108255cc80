package app.messagethread

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.provider.domain.models.MemberRole
import com.branelor.rooms.message_thread.provider.domain.models.MessageAttachment
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import app.attachments.model.AttachmentUi
import app.chat.model.ChatThread
import app.chat.model.Message
import app.chat.model.Participant
import app.ui.model.MessageUI
import app.ui.model.ParticipantUI
import app.ui.model.RecipientUI

class ThreadMapper {

	/**
	 * The UI url comes from public_url, and the attachment's other url is not kept.
	 */
	fun fromAttachment(attachment: Attachment): AttachmentUi {
		return AttachmentUi(
			id = attachment.id,
			fileName = attachment.fileName,
			url = attachment.public_url,
			mimeType = attachment.mime_type
		)
	}

	/**
	 * Both url and public_url take the single UI url, so a fromAttachment and toAttachment round
	 * trip cannot restore a url that differed from public_url.
	 */
	fun toAttachment(attachment: AttachmentUi): Attachment {
		return Attachment(
			id = attachment.id,
			fileName = attachment.fileName,
			url = attachment.url,
			public_url = attachment.url,
			mime_type = attachment.mimeType
		)
	}

	/**
	 * The source altText has no place in AttachmentUi and is dropped.
	 */
	fun fromMessageAttachment(attachment: MessageAttachment): AttachmentUi {
		return AttachmentUi(
			id = attachment.id,
			fileName = attachment.fileName,
			url = attachment.url,
			mimeType = attachment.mimeType
		)
	}

	/**
	 * The file's name stands for its alt text, as AttachmentUi carries none.
	 */
	fun toMessageAttachment(attachment: AttachmentUi): MessageAttachment {
		return MessageAttachment(
			id = attachment.id,
			fileName = attachment.fileName,
			altText = attachment.fileName,
			mimeType = attachment.mimeType,
			url = attachment.url
		)
	}

	fun toParticipantUI(participant: Participant): RecipientUI {
		// Any role other than STAFF or GUARDIAN is shown as a student.
		val role = when (participant.participantType) {
			MemberRole.STAFF -> R.string.staff_type
			MemberRole.GUARDIAN -> R.string.guardian_type
			else -> R.string.student_type
		}
		return RecipientUI(
			id = participant.id,
			firstName = participant.firstName,
			lastName = participant.lastName,
			avatarUrl = participant.avatarUrl,
			email = participant.email,
			role = role
		)
	}

	fun toThreadUI(chatThread: ChatThread): ThreadUI {
		return ThreadUI(
			id = chatThread.id,
			participants = chatThread.participants.map { participant ->
				app.ui.model.ParticipantUI(
					id = participant.id,
					fullName = participant.fullName
				)
			}
		)
	}

	fun toDomainMessage(message: MessageUI): Message {
		// This reverses toParticipantUI. An unknown resource id falls back to STUDENT, so a round
		// trip keeps STAFF and GUARDIAN and turns any other role into STUDENT.
		val addedByRole = when (message.createdBy.role) {
			R.string.staff_type -> MemberRole.STAFF
			R.string.guardian_type -> MemberRole.GUARDIAN
			else -> MemberRole.STUDENT
		}
		return Message(
			id = message.id,
			chatThreadId = message.chatThreadId,
			createdAt = message.createdAt,
			createdBy = Participant(
				id = message.createdBy.id,
				firstName = message.createdBy.firstName,
				lastName = message.createdBy.lastName,
				email = message.createdBy.email,
				avatarUrl = message.createdBy.avatarUrl,
				participantType = addedByRole
			),
			messageAttachments = message.messageAttachments.map { attachmentUi ->
				toMessageAttachment(attachmentUi)
			},
			content = message.content,
			status = message.status
		)
	}

	/** A stored message as the thread shows it: its author, its text, its files and its status. */
	fun toMessageUI(message: Message) = MessageUI(
		id = message.id,
		content = message.content,
		chatThreadId = message.chatThreadId,
		status = message.status,
		createdAt = message.createdAt,
		createdBy = toParticipantUI(message.createdBy),
		assignmentUI = message.association.id.takeIf { it.isNotEmpty() }?.let { app.ui.model.AssignmentUI(it, message.association.title) },
		messageAttachments = message.messageAttachments.map(::fromMessageAttachment),
		showError = message.status == 2
	)
}
