/*
 * Turns a nullable HomeResponse into a DashboardModel by mapping its classes, assignments and
 * menus item by item, plus a user built from the response's user block. Each mapper replaces null
 * strings with "", null lists with empty lists and ids with toLongValue results. A null response
 * or data block gives empty mutable lists rather than failing. Menus are built first and then get
 * their month, weekday and day of month recomputed from their name, when that name parses as a
 * date.
 */
package app.assignments.mapping

import app.classes.model.ClassItemModel
import app.dashboard.model.AssignmentsModel
import app.dashboard.model.DashboardModel
import app.dashboard.model.UserModel
import app.menu.HomeResponse
import app.providers.Menu
import app.utils.parseCalendar
import app.utils.safeText
import app.utils.toBooleanValue
import app.utils.toDisplayName
import app.utils.toLongValue
import java.util.Calendar
import java.util.Locale

/**
 * Maps a nullable network HomeResponse into a DashboardModel where no field is null: missing
 * strings become "", missing lists become empty.
 */
class DashboardMapper {

    fun toDashboardModel(result: HomeResponse?): DashboardModel {
        return DashboardModel(
            classes = result?.data?.classes?.map {
                // Only the letters of name and teacher are compared, so spaces, digits and
                // punctuation do not count.
                val firstText = it.name.safeText().filter { char -> char.isLetter() }
                val secondText = it.teacher.safeText().filter { char -> char.isLetter() }
                // Same letters but different text: only the digits of the teacher field are kept
                val display =
                    if (firstText == secondText && it.name.safeText() != it.teacher.safeText()) it.teacher.safeText().filter { char -> char.isDigit() } else it.teacher.safeText()
                ClassItemModel(
                    classroomId = it.id.toLongValue(),
                    code = it.code ?: "",
                    description = it.description ?: "",
                    color = it.color ?: "",
                    active = it.active.toBooleanValue(),
                    name = it.name ?: "",
                    teacher = it.teacher ?: "",
                    subject = it.subject ?: "",
                    grade = it.grade ?: "",
                    displayName = it.name.safeText(),
                    displayTeacher = display,
                    nameWithTeacher = "${it.name.toDisplayName()} - ${it.teacher.toDisplayName()}",
                    lastUpdated = it.lastUpdated.toLongValue()
                )
            } ?: mutableListOf(),
            assignments = result?.data?.assignments?.map {
                AssignmentsModel(
                    id = it.id.toLongValue(),
                    title = it.title ?: "",
                    classId = it.classId ?: "",
                    districtId = it.districtId ?: "",
                    instructions = it.instructions ?: "",
                    assignmentType = it.assignmentType ?: "",
                    state = it.state ?: "",
                    maxPoints = it.maxPoints ?: "",
                    dueDate = it.dueDate ?: "",
                    scheduledAt = it.scheduledAt ?: "",
                    updatedAt = it.updatedAt ?: "",
                    studentIds = it.studentIds ?: listOf(),
                    attachments = it.attachments ?: listOf(),
                    links = it.links ?: "",
                )
            } ?: mutableListOf(),
            menus = result?.data?.menus?.map {
                Menu(
                    id = it.id.toLongValue(),
                    name = it.name ?: "",
                    breakfast = it.breakfast ?: "",
                    lunch = it.lunch ?: "",
                    dinner = it.dinner ?: "",
                    date = it.date ?: "",
                    month = it.month ?: "",
                    dayOfWeek = it.dayOfWeek ?: "",
                    dayOfMonth = it.dayOfMonth ?: "",
                ).apply {
                    // Inside apply, name is the Menu's own name, already defaulted to "". When
                    // parseCalendar returns null, month, dayOfWeek and dayOfMonth keep the values
                    // copied from the response.
                    val calendar = parseCalendar(name)
                    calendar?.let {
                        // Short names follow the device locale, for example "Jan" and "Mon" in
                        // English, and a null display name becomes "".
                        month = it.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            Locale.getDefault()
                        ) ?: ""
                        dayOfWeek = it.getDisplayName(
                            Calendar.DAY_OF_WEEK,
                            Calendar.SHORT,
                            Locale.getDefault()
                        ) ?: ""
                        // The day of month is written without zero padding, so the 5th gives "5".
                        dayOfMonth = it.get(Calendar.DAY_OF_MONTH).toString()
                    }
                }
            } ?: mutableListOf(),
            user = UserModel(result?.user?.name ?: "", result?.user?.email ?: "")
        )
    }
}
