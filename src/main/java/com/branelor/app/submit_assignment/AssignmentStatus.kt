/*
 * Lists the states an assignment can be in, as enum constants.
 */
package com.branelor.app.submit_assignment

enum class AssignmentStatus {
    Pending,
    Resubmit,
    Reviewed,
    Overdue
}
