/*
 * Reads this screen's navigation argument from a Bundle and requires a non-null assignmentId
 * string.
 */
package app.submit_assignment.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssignmentFragmentArgs(
    val assignmentId : String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : SubmitAssignmentFragmentArgs {
            bundle.classLoader = SubmitAssignmentFragmentArgs::class.java.classLoader
            return SubmitAssignmentFragmentArgs(
                if(bundle.containsKey("assignmentId")) {
                    val assignmentId : String?
                    assignmentId = bundle.getString("assignmentId")
                    if(assignmentId == null) {
                        throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
                    } else {
                        assignmentId
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
