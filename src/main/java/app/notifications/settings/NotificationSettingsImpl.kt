package app.notifications.settings

import scores.Paginator

/**
 * Adds no members of its own and inherits everything from Paginator.
 */
class NotificationSettingsImpl : Paginator()
