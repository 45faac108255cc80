package app.classroom.dto

import paging.ScoresPaginator

/**
 * Adds no members; all paging behaviour comes from ScoresPaginator.
 */
class StreamListResponse : ScoresPaginator()
