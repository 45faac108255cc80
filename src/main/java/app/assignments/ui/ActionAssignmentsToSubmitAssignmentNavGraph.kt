/*
 * Navigation action to the submit-assignment graph that passes the assignment id as the string
 * argument "assignmentId".
 */
package app.assignments.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.reno610.R

data class ActionAssignmentsToSubmitAssignmentNavGraph(val assignmentId: String) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("assignmentId", this.assignmentId)
        return result
    }
    override fun getActionId(): Int = R.id.action_assignments_to_submit_assignment_nav_graph
}
