package app.classroom.dto

import scores.ScoresPaginator

/**
 * Adds no members; all paging behaviour comes from ScoresPaginator.
 */
class StreamListResponse : ScoresPaginator()
