package app.classroom.dto

import scores.Paginator

/**
 * Adds no members; all paging behaviour comes from Paginator.
 */
class StreamListResponse : Paginator()
