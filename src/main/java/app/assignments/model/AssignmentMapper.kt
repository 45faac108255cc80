/*
 * Turns a possibly null AssignmentDTO into an Assignment with no null fields. mapAssignment walks
 * the DTO with safe calls, builds each nested Teacher, Statistics, Submission and Content, and
 * passes both attachment lists to mapAttachments. Missing strings and lists become empty through
 * orEmpty, and the booleans go through orFalse.
 */
package app.assignments.model

import app.dto.AssignmentDTO
import app.dto.AttachmentDTO
import app.util.orFalse
import com.branelor.rooms.message_thread.provider.domain.models.Attachment

/**
 * Has no state, so one instance can serve any number of calls.
 */
class AssignmentMapper {
    /**
     * A null data, or any null nested DTO, still yields fully built nested objects: with
     * submission null, for example, every Submission string is empty and content.attachments is an
     * empty list, because mapAttachments(null) returns emptyList().
     */
    fun mapAssignment(data: AssignmentDTO?): Assignment {
        // Teacher, Statistics, Submission and Content are filled field by field here, so a field
        // added to a DTO reaches the model only once it is copied in this call.
        return Assignment(
            id = data?.id.orEmpty(),
            classId = data?.classId.orEmpty(),
            teacher = Teacher(
                id = data?.teacher?.id.orEmpty(),
                firstName = data?.teacher?.firstName.orEmpty(),
                lastName = data?.teacher?.lastName.orEmpty(),
                avatarUrl = data?.teacher?.avatarUrl.orEmpty(),
                userId = data?.teacher?.userId.orEmpty(),
            ),
            districtId = data?.districtId.orEmpty(),
            title = data?.title.orEmpty(),
            instructions = data?.instructions.orEmpty(),
            studentsIds = data?.studentsIds.orEmpty(),
            attachments = mapAttachments(data?.attachments),
            links = data?.links.orEmpty(),
            state = data?.state.orEmpty(),
            maxPoints = data?.maxPoints.orEmpty(),
            assignmentType = data?.assignmentType.orEmpty(),
            assignMode = data?.assignMode.orEmpty(),
            dueDate = data?.dueDate.orEmpty(),
            scheduledAt = data?.scheduledAt.orEmpty(),
            createdAt = data?.createdAt.orEmpty(),
            updatedAt = data?.updatedAt.orEmpty(),
            fileRequired = data?.fileRequired.orFalse(),
            statistics = Statistics(
                totalAssigned = data?.statistics?.totalAssigned.orEmpty(),
                totalSubmitted = data?.statistics?.totalSubmitted.orEmpty(),
                unreviewedSubmissionsCount = data?.statistics?.unreviewedSubmissionsCount.orEmpty(),
            ),
            submission = Submission(
                id = data?.submission?.id.orEmpty(),
                classId = data?.submission?.classId.orEmpty(),
                studentId = data?.submission?.studentId.orEmpty(),
                assignmentId = data?.submission?.assignmentId.orEmpty(),
                reviewed = data?.submission?.reviewed.orFalse(),
                turnedIn = data?.submission?.turnedIn.orFalse(),
                grade = data?.submission?.grade.orEmpty(),
                draftGrade = data?.submission?.draftGrade.orEmpty(),
                createdAt = data?.submission?.createdAt.orEmpty(),
                updatedAt = data?.submission?.updatedAt.orEmpty(),
                turnedInAt = data?.submission?.turnedInAt.orEmpty(),
                reviewedAt = data?.submission?.reviewedAt.orEmpty(),
                content = Content(
                    id = data?.submission?.content?.id.orEmpty(),
                    content = data?.submission?.content?.content.orEmpty(),
                    feedback = data?.submission?.content?.feedback.orEmpty(),
                    version = data?.submission?.content?.version.orEmpty(),
                    createdAt = data?.submission?.content?.createdAt.orEmpty(),
                    turnedAt = data?.submission?.content?.turnedAt.orEmpty(),
                    attachments = mapAttachments(data?.submission?.content?.attachments),
                ),
                firstName = data?.submission?.firstName.orEmpty(),
                lastName = data?.submission?.lastName.orEmpty(),
            ),
        )
    }

    /**
     * A null list gives an empty list; a present list keeps its order and length, with one
     * Attachment per DTO and each null field turned into an empty string.
     */
    fun mapAttachments(attachmentDTOS: List<AttachmentDTO>?): List<Attachment> {
        return attachmentDTOS?.map {
            Attachment(
                id = it.id.orEmpty(),
                url = it.url.orEmpty(),
                fileName = it.fileName.orEmpty(),
                mimeType = it.mimeType.orEmpty(),
                altText = it.altText.orEmpty(),
            )
        }?.toList() ?: emptyList()
    }
}
