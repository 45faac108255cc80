package app.ui.model

import androidx.databinding.ObservableBoolean

import com.branelor.reno610.R

data class RecipientUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = R.string.student_type
) {
    /**
     * Built once at construction. "Ana" and "" give "Ana ", and two empty names give " ".
     */
    val fullName = listOf(firstName, lastName).joinToString(" ")
    /**
     * Declared in the body, so it is left out of equals and copy, and each copy starts unselected.
     */
    val selectedState = ObservableBoolean(false)

    /** The member's user id, the name the thread's code gives it. */
    val recipientId get() = id
}
