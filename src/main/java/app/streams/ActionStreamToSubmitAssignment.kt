/*
 * Navigation directions that move from the stream screen into the assignment submission graph,
 * carrying the chosen assignment's id.
 */
package app.streams

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.reno610.R

data class ActionStreamToSubmitAssignment(
    val assignmentId: String,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_streamFragment_to_submit_assignment_nav_graph

    override fun getArguments(): Bundle {
        // The "assignmentId" key must match the argument name the destination reads.
        return Bundle().apply { putString("assignmentId", assignmentId) }
    }

    override fun toString(): String {
        return "ActionStreamFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
    }
}
