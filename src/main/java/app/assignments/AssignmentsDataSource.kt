/*
 * Feeds token-paged assignment lists into the shared list pagination base. Each page is fetched
 * from a new AssignmentsPageSource carrying this source's filter, and the page's total count and
 * next-page token are read off the AssignmentsList. Its raw assignments are then mapped to
 * AssignmentUI, which formats the date fields into display strings and derives the overdue flag by
 * parsing the due date. prepareItems afterwards rewrites link attachment names from their URLs.
 */
package app.assignments

import app.assignment.model.AssignmentUI
import app.assignment.model.StatisticsUI
import app.assignment.model.SubmissionUI
import app.assignment.model.TeacherUI
import app.assignments.model.AssignmentsList
import app.assignments.ui.AssignmentStatusMapper
import app.attachments.model.AttachmentKind
import app.pagination.TokenBaseListDataSource
import dates.formatClock
import dates.formatDate
import dates.formatDateTime
import dates.formatTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import paging.AssignmentsPageSource
import paging.PagingDependencies
import kotlinx.coroutines.flow.Flow
import app.network.resource.Resource
import util.isNotEmptyText
import util.processLink
import util.toCount

/**
 * The filter string is fixed for the instance's lifetime and forwarded to every page request, so a
 * different filter needs a new data source.
 */
class AssignmentsDataSource(
    private val mapper: AssignmentStatusMapper,
    private val repository: PagingDependencies,
    private val filter: String
) : TokenBaseListDataSource<AssignmentUI, AssignmentsList>() {

    /**
     * Each call builds a fresh page source from the given endpoint and page size and returns its
     * flow, so no request state is kept here.
     */
    override fun fetchPage(endpoint: String, pageSize: Int): Flow<Resource<AssignmentsList>> {
        return AssignmentsPageSource(
            dependencies = repository,
            endpoint = endpoint,
            pageSize = pageSize,
            filter = filter
        ).flow
    }

    override fun totalCountOf(items: AssignmentsList): Int {
        // The raw total count goes through toCount to become the Int the base class expects.
        return items.totalCount.toCount()
    }

    override fun nextKeyOf(items: AssignmentsList): String {
        // The token is returned exactly as received from the page, with no conversion.
        return items.nextPageToken
    }

    /**
     * Runs over already mapped items and returns copies, and each item keeps everything but its
     * attachment list.
     */
    override suspend fun prepareItems(items: List<AssignmentUI>) = items.map { item ->
        val attachmentsList = item.attachments.map {
            if (it.kind == AttachmentKind.LINK) {
                // A link's display name comes from processLink on its URL, with a null URL treated
                // as the empty string.
                val linkTitle = it.url.orEmpty().processLink()
                it.copy(fileName = linkTitle)
            } else {
                it.copy(fileName = it.fileName)
            }
        }
        item.copy(attachments = attachmentsList)
    }

    /**
     * Converts each assignment one to one, nesting teacher, statistics and submission into their
     * UI types and turning date fields into formatted strings; dueDate becomes "Due <date> |
     * <time>" and createdAt is uppercased in the default locale.
     */
    override fun mapToItems(model: AssignmentsList): List<AssignmentUI> {
        // Attachments are built from the attachment list combined through plus with the links, each
        // mapped by the same UI mapper.
        return model.assignments.map { assignment ->
            AssignmentUI(
                id = assignment.id,
                classId = assignment.classId,
                teacher = assignment.teacher.let { teacher ->
                    TeacherUI(
                        id = teacher.id,
                        firstName = teacher.firstName,
                        lastName = teacher.lastName,
                        avatarUrl = teacher.avatarUrl
                    )
                },
                districtId = assignment.districtId,
                title = assignment.title,
                instructions = assignment.instructions,
                studentsIds = assignment.studentsIds,
                attachments = assignment.attachments.map { mapper.uiDataMapper.toUi(it) }
                    .plus(assignment.links.map { mapper.uiDataMapper.fromLink(it) }),
                links = assignment.links,
                state = assignment.state,
                maxPoints = assignment.maxPoints,
                assignmentType = assignment.assignmentType,
                assignMode = assignment.assignMode,
                dueDate = "Due ${assignment.dueDate.formatDate()} | ${assignment.dueDate.formatTime()}",
                scheduledAt = assignment.scheduledAt.formatDate(),
                createdAt = "${assignment.createdAt.formatDateTime()} | ${assignment.createdAt.formatClock()}".uppercase(
                    Locale.getDefault()
                ),
                updatedAt = assignment.updatedAt.formatDate(),
                fileRequired = assignment.fileRequired,
                statistics = assignment.statistics.let { statistics ->
                    StatisticsUI(
                        totalAssigned = statistics.totalAssigned,
                        totalSubmitted = statistics.totalSubmitted,
                        unreviewedSubmissionsCount = statistics.unreviewedSubmissionsCount
                    )
                },
                submission = assignment.submission.let { submitted ->
                    SubmissionUI(
                        id = submitted.id,
                        classId = submitted.classId,
                        studentId = submitted.studentId,
                        assignmentId = submitted.assignmentId,
                        reviewed = submitted.reviewed,
                        turnedIn = submitted.turnedIn,
                        overdue = if (assignment.dueDate.isNotEmptyText) {
                            try {
                                // The Z pattern letter expects a numeric offset such as +0000, and
                                // a due date in another shape throws ParseException, which is
                                // caught below.
                                val sdf = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ssZ",
                                    Locale.getDefault()
                                )
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date = sdf.parse(assignment.dueDate)
                                val calendar = Calendar.getInstance()
                                // If parse returns null, the calendar keeps the instant it was
                                // created with, which is the current time.
                                if (date != null) {
                                    calendar.time = date
                                }
                                // Changing the calendar's zone does not move the instant, so
                                // calendar.time is the parsed moment itself.
                                calendar.timeZone = TimeZone.getDefault()
                                calendar.time
                            } catch (err: ParseException) {
                                err.printStackTrace()
                                // A malformed due date, like an empty one below, is replaced by
                                // the current time before the before(Date()) check that sets
                                // overdue.
                                Date()
                            }
                        } else {
                            Date()
                        }.before(Date()),
                        grade = submitted.grade,
                        draftGrade = submitted.draftGrade,
                        createdAt = submitted.createdAt,
                        updatedAt = submitted.updatedAt,
                        turnedInAt = submitted.turnedInAt,
                        reviewedAt = submitted.reviewedAt,
                        content = submitted.content.content
                    )
                }
            )
        }
    }
}
