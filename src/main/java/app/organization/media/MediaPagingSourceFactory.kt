/*
 * Builds MediaPagingSource instances that share one MediaRepository, passing 0 to
 * ListDataSourceFactory. Each createDataSource call returns a new source.
 */
package app.organization.media

import app.notifications.model3.Notification
import app.pagination.ListDataSourceFactory
import media.MediaRepository

class MediaPagingSourceFactory(
    val repository: MediaRepository
) : ListDataSourceFactory<Int, Notification, MediaPagingSource>(0) {
    override fun createDataSource() = MediaPagingSource(repository)
}
