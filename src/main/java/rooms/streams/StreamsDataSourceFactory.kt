package rooms.streams

import app.classroom.dto.StreamFilter
import app.pagination.ListDataSourceFactory
import stream.PostTypeMapper
import stream.StreamUI
import repository.StreamsRepository

/**
 * Factory for creating [StreamsDataSource] instances
 */
class StreamsDataSourceFactory(
    private val repository: StreamsRepository,
    private val mapper: PostTypeMapper
) : ListDataSourceFactory<String, StreamUI, StreamsDataSource>(1) {

    // Holds the selected filter type; can be changed dynamically
    var streamType: StreamFilter = StreamFilter.All

    /**
     * A new data source is built on each call, so a change to streamType takes effect only on the
     * next one; sources already created keep their filter.
     */
    override fun createSecondaryDataSource(): StreamsDataSource {

        // Convert UI StreamFilter to backend-compatible stream type string
        val filterValue = when (streamType) {
            // These strings must match the values mapToItems checks in dto.streamType; All
            // and any other filter send null, meaning no filter.
            StreamFilter.Announcements -> "STREAM_TYPE_ANNOUNCEMENT"
            StreamFilter.Assignment -> "STREAM_TYPE_ASSIGNMENT"
            else -> null // No stream type filter
        }

        return StreamsDataSource(repository, mapper, filterValue)
    }
}
