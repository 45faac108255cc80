package app.notifications.settings

import app.paging.ScoresPaginator

/**
 * Adds no members of its own and inherits everything from ScoresPaginator.
 */
class NotificationSettingsImpl : ScoresPaginator()
