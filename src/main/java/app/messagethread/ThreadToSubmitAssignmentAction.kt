/*
 * This navigation action goes from the thread into the assignment submission graph, passing
 * assignmentId as its only Bundle argument under that same key.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.reno610.R

data class ThreadToSubmitAssignmentAction(
	val assignmentId: String
) : NavDirections {

	override fun getActionId(): Int = R.id.action_threadFragment_to_submit_assignment_nav_graph

	override fun getArguments() = Bundle().apply { putString("assignmentId", assignmentId) }

	override fun toString(): String =
		"ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"

}
