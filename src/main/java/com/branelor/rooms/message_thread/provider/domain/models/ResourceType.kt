/*
 * Two resource kinds: an unspecified value and an assignment.
 */
package com.branelor.rooms.message_thread.provider.domain.models

enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT
}
