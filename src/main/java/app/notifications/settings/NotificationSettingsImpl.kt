package app.notifications.settings

import scores.ScoresPaginator

/**
 * Adds no members of its own and inherits everything from ScoresPaginator.
 */
class NotificationSettingsImpl : ScoresPaginator()
