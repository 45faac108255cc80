/*
 * Lists the actions a user can take to submit assignment work.
 */
package com.branelor.app.submit_assignment

enum class SubmitAction {
    Submit, Resubmit, MarkAsDone
}
