/*
 * Plain data for the home screen. Every DashboardModel field has an empty default, so a blank
 * dashboard exists before anything loads.
 */
package app.dashboard.model

import app.classes.model.ClassItemModel
import app.providers.Menu

/**
 * What the home screen shows: the classes, the assignments, the menus and the user.
 */
data class DashboardModel(
    val classes: List<ClassItemModel> = emptyList(),
    val assignments: List<AssignmentsModel> = emptyList(),
    val menus: List<Menu> = emptyList(),
    val user: UserModel = UserModel("", "")
)

data class UserModel(val name: String, val email: String)

/**
 * Every field but id is text, dates and points included; attachments are a list of strings.
 */
data class AssignmentsModel(
    val id: Long,
    val title: String,
    val classId: String,
    val districtId: String,
    val instructions: String,
    val assignmentType: String,
    val state: String,
    val maxPoints: String,
    val dueDate: String,
    val scheduledAt: String,
    val updatedAt: String,
    val studentIds: List<String>,
    val attachments: List<String>,
    val links: String
)
