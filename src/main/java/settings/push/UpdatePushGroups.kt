package settings.push

import groups.GroupUi
import util.parseId

// Turns off push notifications for every school group that is not in the given list.
suspend fun SettingsViewModel.updatePushGroups(pushGroups: List<GroupUi>) {
    val groups = groupsBySchool.value
    // Returns without any calls while the grouped list has not been loaded yet.
    if (groups == null) return
    // Matching uses GroupUi equality, so a group in the list that differs in any field still gets
    // switched off.
    val filtered = groups.filter { !pushGroups.contains(it) }
    for (group in filtered) {
        val groupId = parseId(group.id )
        // The result is collected only to run the flow; the response is ignored.
        notificationsRepository.toggleNotificationGroup(
            group.name, groupId, parseId(pushDeviceId.value ),
            false
        ).collect { res -> }
    }
}
