/*
 * Turns a flow of stored group-row lists into a flow of notification-model lists, mapping each
 * list through the repository's mapper as it arrives.
 */
package app.notifications.repository

import app.db.entity.NotificationGroupRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

/**
 * Wraps a flow of NotificationGroupRow lists and emits their NotificationModel mapping.
 */
internal class GroupsFlowMapper(private val upstream: Flow<List<NotificationGroupRow>>, val repository: NotificationsRepository) : Flow<List<NotificationModel>> {
    override suspend fun collect(downstream: FlowCollector<List<NotificationModel>>) {
        upstream.collect {
            // Mapping happens inside the upstream collect, once per emitted list, in the
            // collector's coroutine.
            downstream.emit(repository.mapper.mapList(it))
        }
    }
}
