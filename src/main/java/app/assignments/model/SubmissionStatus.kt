/*
 * Defines two submission states; declaration order gives NeedsAction ordinal 0 and TurnedIn
 * ordinal 1.
 */
package app.assignments.model

enum class SubmissionStatus {
    NeedsAction,
    TurnedIn
}
